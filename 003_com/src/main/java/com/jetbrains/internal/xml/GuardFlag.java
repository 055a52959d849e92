package com.jetbrains.internal.xml;

public class GuardFlag {
  public static java.lang.String get() { return null; }
}
