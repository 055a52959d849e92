package com.intellij.ide.bridge;

public class LinkEntry {
  public LinkEntry(byte p0, long p1, Object p2) { }
}
