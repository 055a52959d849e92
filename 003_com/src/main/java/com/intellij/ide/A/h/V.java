package com.intellij.ide.A.h;

public class V extends javax.swing.JLabel {
  public V(long p0, Object p1) { }
}
