package com.intellij.ide.state;

/** A flag the prime generator reads and writes back around a step. */
public class StateFlag {
  private static volatile boolean value;

  public static boolean isSet() {
    return value;
  }

  public static void set(boolean newValue) {
    value = newValue;
  }
}
