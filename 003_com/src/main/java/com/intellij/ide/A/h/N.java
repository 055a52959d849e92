package com.intellij.ide.A.h;

public class N extends javax.swing.JPanel {
  public N(z owner, java.awt.LayoutManager layout) { super(layout); }
}
