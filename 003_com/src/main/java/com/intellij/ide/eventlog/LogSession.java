package com.intellij.ide.eventlog;

public class LogSession {
  public LogSession(long p0, Object p1, Object p2, Object p3, Object p4, Object p5) { }
}
