package com.intellij.ide.licensing.ui.view;

public class SessionUtil {
  public static java.lang.String flag() { return null; }
}
