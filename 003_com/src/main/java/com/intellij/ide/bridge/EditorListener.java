package com.intellij.ide.bridge;

public class EditorListener {
  public EditorListener(Object arg, Object arg2, Object arg3, Object arg4) { }
}
