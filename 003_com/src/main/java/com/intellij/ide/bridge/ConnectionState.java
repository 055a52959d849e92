package com.intellij.ide.bridge;

public class ConnectionState {
  public static int primaryFlag() { return 0; }
  public static int secondaryFlag() { return 0; }
}
