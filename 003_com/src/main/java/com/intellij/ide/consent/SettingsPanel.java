package com.intellij.ide.consent;

public class SettingsPanel extends javax.swing.JPanel implements com.intellij.openapi.Disposable {
  public SettingsPanel(long p0, Object p1, Object p2) { }
  public Object setBorder(Object p0) { return null; }
  public void dispose() { }
}
