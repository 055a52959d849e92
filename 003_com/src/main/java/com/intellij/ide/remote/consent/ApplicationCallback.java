package com.intellij.ide.remote.consent;

import com.intellij.openapi.application.Application;

/** Work to run once the application is ready. */
@FunctionalInterface
public interface ApplicationCallback {
  void onReady(Application application);
}
