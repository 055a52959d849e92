package com.intellij.ide.access.ui;

/** A panel of the licence dialog that reports to a callback. */
public class BasePanel<T> extends javax.swing.JPanel {
  protected final long key;
  protected final T callback;

  public BasePanel(long key, T callback) {
    this.key = key;
    this.callback = callback;
  }

  void onChange(long key) {
  }
}
