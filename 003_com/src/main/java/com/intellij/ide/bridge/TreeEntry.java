package com.intellij.ide.bridge;

public class TreeEntry {
  public TreeEntry(Object arg, Object arg2) { }
}
