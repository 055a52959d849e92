package com.intellij.ide.bridge;

public class PopupHandler {
  public PopupHandler(Object p0, Object p1, Object p2) { }
}
