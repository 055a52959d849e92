package com.intellij.ide.A.x;

public class Z implements com.intellij.ide.A.e {
  public Z(long p0, Object p1, Object p2, int p3) { }
}
