package com.intellij.ide.A.x;

public class GQ extends RuntimeException {
  public GQ(Object message) { super(String.valueOf(message)); }
}
