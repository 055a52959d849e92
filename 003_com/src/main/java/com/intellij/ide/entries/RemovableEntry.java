package com.intellij.ide.entries;

public class RemovableEntry extends Entry {
}
