package com.intellij.ide.bridge;

public class ConsentCallback {
  public ConsentCallback(Object arg) { }
}
