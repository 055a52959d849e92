package com.intellij.ide.A.h;

public class V extends javax.swing.JLabel {
  public V(long key, Object arg) { }
}
