package com.intellij.ide.A.x;

public class Gj extends RuntimeException {
  public Gj(Object arg, byte keyHigh, long key) { }
}
