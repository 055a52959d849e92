package com.intellij.ide.bridge;

public class ConsentPanel {
  public ConsentPanel(Object arg, Object arg2, long key) { }
}
