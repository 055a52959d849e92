package com.intellij.ide.eula;

public class EulaFlags {
  public static boolean isEnabled() { return false; }
  public static boolean isSuppressed() { return false; }
}
