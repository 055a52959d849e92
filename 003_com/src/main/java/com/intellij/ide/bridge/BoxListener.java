package com.intellij.ide.bridge;

public class BoxListener {
  public BoxListener(Object arg, Object arg2) { }
}
