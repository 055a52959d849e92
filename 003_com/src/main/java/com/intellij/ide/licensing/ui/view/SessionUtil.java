package com.intellij.ide.licensing.ui.view;

public class SessionUtil {
  public static String flag() { return null; }
}
