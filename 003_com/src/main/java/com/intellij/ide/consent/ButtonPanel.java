package com.intellij.ide.consent;

public class ButtonPanel extends javax.swing.JPanel {
  public ButtonPanel(Object arg, long key) { }
}
