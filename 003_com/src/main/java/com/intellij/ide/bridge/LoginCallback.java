package com.intellij.ide.bridge;

public class LoginCallback {
  public LoginCallback(Object arg) { }
}
