package com.intellij.ide.A.h;

/**
 * Flags the licensing status code reads before it decides. They have fixed values that keep every licence check
 * on: {@link #A()} true and {@link #h()} false (true would make the status method skip its checks).
 */
public class hM {
  public static boolean A() {
    return true;
  }

  public static boolean h() {
    return false;
  }

  /** Callers write the flag back after a step; the value read by {@link #h()} stays fixed. */
  public static boolean h(boolean value) {
    return false;
  }
}
