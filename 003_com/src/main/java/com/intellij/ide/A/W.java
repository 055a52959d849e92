package com.intellij.ide.A;

/** A licence validator: checks one licence blob and throws when it is not valid. */
@FunctionalInterface
public interface W {
  boolean h(com.intellij.h.F.A blob);
}
