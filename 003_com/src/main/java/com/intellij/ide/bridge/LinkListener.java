package com.intellij.ide.bridge;

public class LinkListener {
  public LinkListener(Object arg, Object arg2) { }
}
