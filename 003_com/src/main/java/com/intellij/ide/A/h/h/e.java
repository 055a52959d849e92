package com.intellij.ide.A.h.h;

public class e {
  public e(Object p0, long p1) { }
}
