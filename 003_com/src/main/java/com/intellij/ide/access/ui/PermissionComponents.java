package com.intellij.ide.access.ui;

public class PermissionComponents {
  public static javax.swing.JCheckBox createCheckBox(Object arg) { return null; }
  public static Object setup(Object arg) { return null; }
}
