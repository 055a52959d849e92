// Stand-in for the host IDE platform's JBEmptyBorder: only the members this project calls.
package com.intellij.util.ui;

public class JBEmptyBorder extends javax.swing.border.EmptyBorder {
  public JBEmptyBorder(int offset) { super(offset, offset, offset, offset); }
  public JBEmptyBorder(int top, int left, int bottom, int right) { super(top, left, bottom, right); }
}
