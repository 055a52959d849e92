// Stand-in for the host IDE platform's SeparatorWithText: only the members this project calls.
package com.intellij.ui;

/** A separator line with a caption. */
public class SeparatorWithText extends javax.swing.JComponent {
  public void setCaption(String caption) {
  }

  public void setCaptionCentered(boolean captionCentered) {
  }
}
