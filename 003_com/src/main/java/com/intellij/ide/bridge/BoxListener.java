package com.intellij.ide.bridge;

public class BoxListener {
  public BoxListener(Object p0, Object p1) { }
}
