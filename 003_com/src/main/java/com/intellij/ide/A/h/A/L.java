package com.intellij.ide.A.h.A;

public class L {
  public L(long p0, Object p1) { }
}
