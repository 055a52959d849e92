package com.intellij.ide.A.h.h;

public class hs extends javax.swing.JPanel {
}
