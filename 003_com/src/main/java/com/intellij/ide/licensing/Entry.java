package com.intellij.ide.licensing;

/** The licence entry ({@link com.intellij.ide.entries.Entry}) under this package's name. */
public class Entry extends com.intellij.ide.entries.Entry {
}
