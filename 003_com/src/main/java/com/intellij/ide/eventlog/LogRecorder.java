package com.intellij.ide.eventlog;

public class LogRecorder {
  public LogRecorder(byte p0, long p1, Object p2) { }
}
