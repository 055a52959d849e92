package com.intellij.h.F;

/** A handle to an action of the licensing core. */
public interface A {
}
