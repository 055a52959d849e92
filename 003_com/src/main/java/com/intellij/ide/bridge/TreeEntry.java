package com.intellij.ide.bridge;

public class TreeEntry {
  public TreeEntry(Object p0, Object p1) { }
}
