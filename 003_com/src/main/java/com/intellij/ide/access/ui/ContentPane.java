package com.intellij.ide.access.ui;

public class ContentPane {
  public Object defaultFocusComponent;
  public javax.swing.JPanel createHeaderPanel() { return null; }
  public Object repaint() { return null; }
  public Object revalidate() { return null; }
  public Object setFocusComponent(Object arg) { return null; }
}
