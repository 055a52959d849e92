package com.intellij.ide.eventlog;

/** Flags of the event logger: test mode (off by default) and the failure style. */
public class RuntimeFlags {
  private static volatile boolean testMode;

  public static boolean isTestMode() {
    return testMode;
  }

  public static void setTestMode(boolean value) {
    testMode = value;
  }

  public static boolean shouldFailViaThrowable() {
    return false;
  }
}
