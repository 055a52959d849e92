package com.intellij.ide.bridge;

public class ConsentPanel {
  public ConsentPanel(Object p0, Object p1, long p2) { }
}
