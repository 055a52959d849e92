package com.intellij.ide.remote;

public class AccessGuard {
  public static int[] check() { return null; }
  public static int[] flowFlags() { return null; }
  public static int[] getFlags() { return null; }
}
