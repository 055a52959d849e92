package com.intellij.ide.bridge;

public class LinkListener {
  public LinkListener(Object p0, Object p1) { }
}
