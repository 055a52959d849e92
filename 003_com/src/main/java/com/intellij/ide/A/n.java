package com.intellij.ide.A;

public class n extends RuntimeException {
  public static Object A(boolean flag) { return null; }
  public static boolean p() { return false; }
}
