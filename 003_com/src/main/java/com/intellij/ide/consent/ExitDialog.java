package com.intellij.ide.consent;

public class ExitDialog {
  public ExitDialog(Object p0, long p1) { }
  public int getExitCode() { return 0; }
  public java.awt.Dimension getSize() { return null; }
  public Object pack() { return null; }
  public Object setModal(boolean p0) { return null; }
  public Object setResizable(boolean p0) { return null; }
  public Object setSize(int p0, int p1) { return null; }
}
