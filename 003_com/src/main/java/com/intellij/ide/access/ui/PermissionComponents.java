package com.intellij.ide.access.ui;

public class PermissionComponents {
  public static javax.swing.JCheckBox createCheckBox(Object p0) { return null; }
  public static Object setup(Object p0) { return null; }
}
