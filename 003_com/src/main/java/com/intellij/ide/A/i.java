package com.intellij.ide.A;

public class i {
  public static Object h(byte p0, long p1, Object p2, Object[] p3) { return null; }
}
