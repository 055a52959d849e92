package com.intellij.ide.bridge;

public class ConsentInfo extends javax.swing.JPanel {
  public ConsentInfo(Object arg, long key) { }
}
