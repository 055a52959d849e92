package com.intellij.ide.remote.consent;

public class ParsedNotification extends com.intellij.ide.remote.NotificationSpec {
  public ParsedNotification(Object p0, Object p1, Object p2, Object p3, Object p4) { }
}
