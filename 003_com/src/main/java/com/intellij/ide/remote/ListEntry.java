package com.intellij.ide.remote;

public class ListEntry extends com.intellij.ide.entries.Entry {
  public ListEntry(Object arg, byte keyHigh, Object arg2, long key) { }
}
