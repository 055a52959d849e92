package com.intellij.ide.remote;

public class ListEntry extends com.intellij.ide.entries.Entry {
  public ListEntry(Object p0, byte p1, Object p2, long p3) { }
}
