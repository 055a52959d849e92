package com.intellij.ide.A.h;

import com.intellij.openapi.application.Application;

/** Work to run once the application is there. */
@FunctionalInterface
public interface hX {
  void h(Application application);

  default void h(long key) {
  }
}
