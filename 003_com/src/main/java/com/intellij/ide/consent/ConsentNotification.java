package com.intellij.ide.consent;

public class ConsentNotification {
  public ConsentNotification(byte keyHigh, long key, Object arg) { }
  public Object show() { return null; }
}
