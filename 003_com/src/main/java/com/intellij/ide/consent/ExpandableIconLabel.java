package com.intellij.ide.consent;

public class ExpandableIconLabel extends javax.swing.JLabel {
  public static com.intellij.ide.consent.ExpandableIconLabel create(Object p0, Object p1, Object p2) { return null; }
  public Object setIcon(Object p0) { return null; }
}
