package com.intellij.ide.A.x;

public class Gj extends RuntimeException {
  public Gj(Object p0, byte p1, long p2) { }
}
