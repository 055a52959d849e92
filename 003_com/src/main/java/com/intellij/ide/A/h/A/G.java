package com.intellij.ide.A.h.A;

public class G {
  public static String h() { return null; }
}
