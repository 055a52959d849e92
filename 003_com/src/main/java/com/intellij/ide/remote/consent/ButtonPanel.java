package com.intellij.ide.remote.consent;

public class ButtonPanel extends javax.swing.JPanel {
  public ButtonPanel(byte keyHigh, Object arg, long key) { }
}
