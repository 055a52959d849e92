package com.intellij.ide.eventlog;

public class LogRecorder {
  public LogRecorder(byte keyHigh, long key, Object arg) { }
}
