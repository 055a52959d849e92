package com.intellij.ide.A;

public class i {
  public static Object h(byte keyHigh, long key, Object arg, Object[] arg2) { return null; }
}
