package com.intellij.ide.A.x;

public class w {
  public w(long key, Object arg) { }
}
