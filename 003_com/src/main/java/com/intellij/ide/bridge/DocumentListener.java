package com.intellij.ide.bridge;

public class DocumentListener implements javax.swing.event.DocumentListener {
  public DocumentListener(Object arg, Object arg2) { }
  public void changedUpdate(javax.swing.event.DocumentEvent event) { }
  public void insertUpdate(javax.swing.event.DocumentEvent event) { }
  public void removeUpdate(javax.swing.event.DocumentEvent event) { }
}
