package com.intellij.ide.A.x;

public class Aa {
  public Aa(long p0, Object p1, long p2, Object p3, Object p4, int p5, Object p6, Object p7, Object p8) { }
}
