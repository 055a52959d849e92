package com.intellij.ide.A.h.A;

public class G {
  public static java.lang.String h() { return null; }
}
