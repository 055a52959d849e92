package com.intellij.ide.access.ui;

public class ScrollBarVisibilityListener extends java.awt.event.ComponentAdapter {
  public ScrollBarVisibilityListener(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) { }
}
