package com.intellij.ide.remote;

/** The product kind ({@link com.intellij.ide.A.K}) under this package's name. */
public class ActionKind extends com.intellij.ide.A.K {
}
