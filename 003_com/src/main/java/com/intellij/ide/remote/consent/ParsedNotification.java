package com.intellij.ide.remote.consent;

public class ParsedNotification extends com.intellij.ide.remote.NotificationSpec {
  public ParsedNotification(Object arg, Object arg2, Object arg3, Object arg4, Object arg5) { }
}
