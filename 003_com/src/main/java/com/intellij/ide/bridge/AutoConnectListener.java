package com.intellij.ide.bridge;

public class AutoConnectListener {
  public AutoConnectListener(Object arg) { }
}
