package com.intellij.ide.remote.consent;

public class ButtonPanel extends javax.swing.JPanel {
  public ButtonPanel(byte p0, Object p1, long p2) { }
}
