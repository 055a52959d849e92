// Stand-in for the host IDE platform's JBColor: only the members this project calls.
package com.intellij.ui;

public class JBColor extends java.awt.Color {
  public static final JBColor MAGENTA = new JBColor(java.awt.Color.MAGENTA, java.awt.Color.MAGENTA);

  public JBColor(java.awt.Color regular, java.awt.Color dark) {
    super(regular.getRGB(), true);
  }

  public JBColor(int rgb, int darkRgb) {
    super(rgb);
  }

  /** The theme colour of that name: this stand-in has no theme and answers the fallback. */
  public static final JBColor PINK = new JBColor(java.awt.Color.PINK, java.awt.Color.PINK);

  public static JBColor namedColor(String name, java.awt.Color fallback) {
    return fallback instanceof JBColor color ? color : new JBColor(fallback, fallback);
  }

  public static java.awt.Color border() {
    return new java.awt.Color(0xD1D1D1);
  }

  public static java.awt.Color background() {
    return java.awt.Color.WHITE;
  }
}
