// Stand-in for the host IDE platform's AnimatedIcon: only the members this project calls.
package com.intellij.ui;

public class AnimatedIcon implements javax.swing.Icon {
  @Override
  public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
  }

  @Override
  public int getIconWidth() {
    return 16;
  }

  @Override
  public int getIconHeight() {
    return 16;
  }

  /** The default busy indicator: this stand-in paints nothing. */
  public static class Default extends AnimatedIcon {
    public static final Default INSTANCE = new Default();
  }
}
