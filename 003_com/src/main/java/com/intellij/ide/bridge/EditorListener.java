package com.intellij.ide.bridge;

public class EditorListener {
  public EditorListener(Object p0, Object p1, Object p2, Object p3) { }
}
