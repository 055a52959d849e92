package com.intellij.ide.A.x;

public class Z implements com.intellij.ide.A.e {
  public Z(long key, Object arg, Object arg2, int value) { }
}
