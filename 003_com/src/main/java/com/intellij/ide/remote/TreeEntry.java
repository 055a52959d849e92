package com.intellij.ide.remote;

public class TreeEntry extends com.intellij.ide.entries.Entry {
  public TreeEntry(byte keyHigh, Object arg, long key, Object arg2) { }
}
