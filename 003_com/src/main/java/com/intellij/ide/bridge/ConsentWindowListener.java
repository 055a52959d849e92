package com.intellij.ide.bridge;

public class ConsentWindowListener extends java.awt.event.WindowAdapter {
  public ConsentWindowListener(Object arg) { }
}
