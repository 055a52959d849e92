package com.intellij.ide.bridge;

public class ActionEntry {
  public ActionEntry(Object arg, Object arg2, boolean flag, Object arg3, long key) { }
}
