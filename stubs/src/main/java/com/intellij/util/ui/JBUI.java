// Stand-in for the host IDE platform's JBUI theme colours: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Color;

public final class JBUI {
  public static java.awt.Dimension size(int width, int height) {
    return new java.awt.Dimension(width, height);
  }

  public static final class Borders {
    public static JBEmptyBorder empty(int top, int left, int bottom, int right) {
      return new JBEmptyBorder(top, left, bottom, right);
    }
    public static JBEmptyBorder empty() { return new JBEmptyBorder(0); }
    public static JBEmptyBorder empty(int offset) { return new JBEmptyBorder(offset); }
    public static JBEmptyBorder empty(int vertical, int horizontal) { return new JBEmptyBorder(vertical, horizontal, vertical, horizontal); }
    public static JBEmptyBorder empty(java.awt.Insets insets) { return new JBEmptyBorder(insets.top, insets.left, insets.bottom, insets.right); }
    public static JBEmptyBorder emptyTop(int offset) { return new JBEmptyBorder(offset, 0, 0, 0); }
    public static JBEmptyBorder emptyRight(int offset) { return new JBEmptyBorder(0, 0, 0, offset); }
    public static javax.swing.border.Border customLine(Color color) { return javax.swing.BorderFactory.createLineBorder(color); }
    public static javax.swing.border.Border customLine(Color color, int top, int left, int bottom, int right) {
      return javax.swing.BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }
  }

  public static final class Fonts {
    public static JBFont label() { return new JBFont(new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 13)); }
    public static JBFont smallFont() { return new JBFont(new java.awt.Font(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 11)); }
  }

  public static int scale(int value) { return value; }
  public static JBInsets insets(int top, int left, int bottom, int right) { return new JBInsets(top, left, bottom, right); }
  public static JBInsets insets(int vertical, int horizontal) { return new JBInsets(vertical, horizontal, vertical, horizontal); }
  public static JBInsets insetsTop(int top) { return new JBInsets(top, 0, 0, 0); }
  public static JBInsets insetsBottom(int bottom) { return new JBInsets(0, 0, bottom, 0); }
  public static JBInsets emptyInsets() { return new JBInsets(0, 0, 0, 0); }

  public static final class CurrentTheme {
    public static final class Validator {
      public static Color warningBackgroundColor() {
        return new Color(0xF5E6C0);
      }
      public static Color errorBackgroundColor() { return new Color(0xF7D9D9); }
      public static Color errorBorderColor() { return new Color(0xE0A8A9); }
    }

    public static final class Popup {
      public static final class Selection {
        public static final java.util.function.Supplier<Integer> ARC = () -> 8;
        public static final java.util.function.Supplier<Integer> LEFT_RIGHT_INSET = () -> 12;
      }
    }

    public static final class StatusBar {
      public static final class Widget {
        public static String borderName() {
          return "StatusBar.Widget.border";
        }

        public static String iconBorderName() {
          return "StatusBar.Widget.iconBorder";
        }
      }
    }

    public static final class LicenseDialog {
      public static final class LicenseList {
        public static Color getSeparatorColor() { return new Color(0xD1D1D1); }
      }
    }
  }
}
