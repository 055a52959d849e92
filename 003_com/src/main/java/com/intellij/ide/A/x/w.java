package com.intellij.ide.A.x;

public class w {
  public w(long p0, Object p1) { }
}
