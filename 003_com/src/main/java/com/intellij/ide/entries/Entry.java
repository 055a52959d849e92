package com.intellij.ide.entries;

/** The licence entry ({@link com.intellij.ide.A.E}) under this package's name. */
public class Entry<T> extends com.intellij.ide.A.E {
}
