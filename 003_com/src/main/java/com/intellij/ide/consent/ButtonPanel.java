package com.intellij.ide.consent;

public class ButtonPanel extends javax.swing.JPanel {
  public ButtonPanel(Object p0, long p1) { }
}
