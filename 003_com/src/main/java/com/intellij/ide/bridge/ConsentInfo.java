package com.intellij.ide.bridge;

public class ConsentInfo extends javax.swing.JPanel {
  public ConsentInfo(Object p0, long p1) { }
}
