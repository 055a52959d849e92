// Stand-in for the host IDE platform's SeparatorWithText: only the members this project calls.
package com.intellij.ui;

/** A separator line with a caption. */
public class SeparatorWithText extends javax.swing.JComponent {
  private String caption;
  private boolean captionCentered;

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
  }
}
