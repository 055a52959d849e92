package com.intellij.ide.bridge;

public class DocumentListener implements javax.swing.event.DocumentListener {
  public DocumentListener(Object p0, Object p1) { }
  public void changedUpdate(javax.swing.event.DocumentEvent event) { }
  public void insertUpdate(javax.swing.event.DocumentEvent event) { }
  public void removeUpdate(javax.swing.event.DocumentEvent event) { }
}
