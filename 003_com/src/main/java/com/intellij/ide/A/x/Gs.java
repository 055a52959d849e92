package com.intellij.ide.A.x;

public class Gs {
  public Gs(Object arg) { }
}
