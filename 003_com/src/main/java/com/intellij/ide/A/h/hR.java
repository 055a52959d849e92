package com.intellij.ide.A.h;

public class hR {
  public int ordinal() { return 0; }
}
