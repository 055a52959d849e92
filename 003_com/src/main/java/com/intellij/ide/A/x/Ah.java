package com.intellij.ide.A.x;

public class Ah extends h8 {
  public Ah(Object arg, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, long key) { }
}
