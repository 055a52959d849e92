package com.intellij.ide.consent;

public class ConsentNotification {
  public ConsentNotification(byte p0, long p1, Object p2) { }
  public Object show() { return null; }
}
