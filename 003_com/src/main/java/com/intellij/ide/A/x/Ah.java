package com.intellij.ide.A.x;

public class Ah extends com.intellij.ide.A.x.h8 {
  public Ah(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5, long p6) { }
}
