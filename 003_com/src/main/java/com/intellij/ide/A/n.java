package com.intellij.ide.A;

public class n extends RuntimeException {
  public static Object A(boolean p0) { return null; }
  public static boolean p() { return false; }
}
