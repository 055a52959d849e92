package com.intellij.ide.remote.consent;

public class NotificationBridge {
  public static boolean isActive() { return false; }
  public static boolean isDisabled() { return false; }
}
