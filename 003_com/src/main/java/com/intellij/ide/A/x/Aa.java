package com.intellij.ide.A.x;

public class Aa {
  public Aa(long key, Object arg, long key2, Object arg2, Object arg3, int value, Object arg4, Object arg5, Object arg6) { }
}
