package com.intellij.ide.bridge;

public class WelcomeButton extends javax.swing.JButton {
  public WelcomeButton(Object arg) { }
}
