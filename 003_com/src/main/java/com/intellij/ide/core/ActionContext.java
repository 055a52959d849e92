package com.intellij.ide.core;

/**
 * The context an action of the licensing and consent code runs in. Its static members are flags the obfuscated
 * callers read and write back around their work.
 */
public class ActionContext {
  private static volatile boolean active;

  public static boolean isActive() {
    return active;
  }

  public static void setActive(boolean value) {
    active = value;
  }

  /** Callers return early unless this holds: true keeps their normal path. */
  public static boolean isReady() {
    return true;
  }
}
