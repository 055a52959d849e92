// Stand-in for the host IDE platform's GroupHeaderSeparator: only the members this project calls.
package com.intellij.ui;

import java.awt.Insets;

/** A list group header: a caption over an optional line. */
public class GroupHeaderSeparator extends SeparatorWithText {
  public GroupHeaderSeparator(Insets labelInsets) {
    setCaptionCentered(true);
  }

  public void setHideLine(boolean hideLine) {
  }
}
