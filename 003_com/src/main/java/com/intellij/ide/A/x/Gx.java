package com.intellij.ide.A.x;

public class Gx extends RuntimeException {
  public Gx() { }
  public Gx(Object message) { super(String.valueOf(message)); }
}
