package com.intellij.ide.bridge;

public class PopupHandler {
  public PopupHandler(Object arg, Object arg2, Object arg3) { }
}
