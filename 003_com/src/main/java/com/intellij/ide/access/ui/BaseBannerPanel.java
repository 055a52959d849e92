package com.intellij.ide.access.ui;

/** A banner shown as a step's content. */
public class BaseBannerPanel extends javax.swing.JPanel {
  private boolean compact;

  public void setup(boolean compact) {
    this.compact = compact;
  }

  public boolean isCompact() {
    return compact;
  }
}
