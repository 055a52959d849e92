package com.jetbrains.internal.xml;

public class GuardFlag {
  public static String get() { return null; }
}
