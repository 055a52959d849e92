package com.intellij.ide.remote;

public class TreeEntry extends com.intellij.ide.entries.Entry {
  public TreeEntry(byte p0, Object p1, long p2, Object p3) { }
}
