package com.intellij.ide.access.ui;

/** The access messages ({@link com.intellij.ide.access.AccessBundle}) under this package's name. */
public class AccessBundle extends com.intellij.ide.access.AccessBundle {
}
