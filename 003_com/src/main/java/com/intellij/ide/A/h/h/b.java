package com.intellij.ide.A.h.h;

public class b {
  public static com.intellij.ide.A.n[] h() { return null; }
}
