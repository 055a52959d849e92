package com.intellij.ide.A.h.h;

public class e {
  public e(Object arg, long key) { }
}
