package com.intellij.ide.A.x;

public class s {
  public s(Object arg) { }
}
