package com.intellij.ide.A.h.A;

public class L {
  public L(long key, Object arg) { }
}
