package com.intellij.ide.A.h.A;

public class l {
  public Object u() { return null; }
}
