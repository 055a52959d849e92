package com.intellij.ide.entries;

public class RemovableEntry extends com.intellij.ide.entries.Entry {
}
