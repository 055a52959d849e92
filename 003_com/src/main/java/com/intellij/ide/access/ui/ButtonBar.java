package com.intellij.ide.access.ui;

public class ButtonBar extends javax.swing.JPanel {
}
