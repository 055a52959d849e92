package com.intellij.ide.A.h;

public class N extends javax.swing.JPanel {
  public N(com.intellij.ide.A.h.z owner, java.awt.LayoutManager layout) { super(layout); }
}
