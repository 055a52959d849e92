package com.intellij.ide.eventlog;

public class LogSession {
  public LogSession(long key, Object arg, Object arg2, Object arg3, Object arg4, Object arg5) { }
}
