// Stand-in for the host IDE platform's GroupHeaderSeparator: only the members this project calls.
package com.intellij.ui;

import java.awt.Insets;

/** A list group header: a caption over an optional line. */
public class GroupHeaderSeparator extends javax.swing.JComponent {
  private final Insets labelInsets;
  private String caption;
  private boolean captionCentered = true;
  private boolean hideLine;

  public GroupHeaderSeparator(Insets labelInsets) {
    this.labelInsets = labelInsets;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getCaption() {
    return caption;
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
  }

  public void setHideLine(boolean hideLine) {
    this.hideLine = hideLine;
  }
}
