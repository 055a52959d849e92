package com.intellij.ide.bridge;

public class LinkEntry {
  public LinkEntry(byte keyHigh, long key, Object arg) { }
}
