package com.intellij.ide.bridge;

public class ActionEntry {
  public ActionEntry(Object p0, Object p1, boolean p2, Object p3, long p4) { }
}
