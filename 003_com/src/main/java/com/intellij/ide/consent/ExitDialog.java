package com.intellij.ide.consent;

public class ExitDialog {
  public ExitDialog(Object arg, long key) { }
  public int getExitCode() { return 0; }
  public java.awt.Dimension getSize() { return null; }
  public Object pack() { return null; }
  public Object setModal(boolean flag) { return null; }
  public Object setResizable(boolean flag) { return null; }
  public Object setSize(int value, int value2) { return null; }
}
