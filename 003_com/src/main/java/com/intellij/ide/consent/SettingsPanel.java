package com.intellij.ide.consent;

public class SettingsPanel extends javax.swing.JPanel implements com.intellij.openapi.Disposable {
  public SettingsPanel(long key, Object arg, Object arg2) { }
  public void dispose() { }
}
