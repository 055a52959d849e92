package com.intellij.ide.remote.proxy;

public class TipEntry {
  public boolean getId() { return false; }
  public javax.swing.JCheckBox getTitle() { return null; }
}
