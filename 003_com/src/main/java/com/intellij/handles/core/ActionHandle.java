package com.intellij.handles.core;

/** The licensing core's action handle ({@link com.intellij.h.F.A}) under this package's name. */
public interface ActionHandle extends com.intellij.h.F.A {
}
