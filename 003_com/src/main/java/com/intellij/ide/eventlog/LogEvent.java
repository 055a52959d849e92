package com.intellij.ide.eventlog;

public class LogEvent {
}
