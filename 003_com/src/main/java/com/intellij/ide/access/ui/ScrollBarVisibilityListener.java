package com.intellij.ide.access.ui;

public class ScrollBarVisibilityListener extends java.awt.event.ComponentAdapter {
  public ScrollBarVisibilityListener(Object arg, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) { }
}
