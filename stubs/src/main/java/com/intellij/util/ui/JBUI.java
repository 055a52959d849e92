// Stand-in for the host IDE platform's JBUI theme colours: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Color;

public final class JBUI {
  public static final class CurrentTheme {
    public static final class Validator {
      public static Color warningBackgroundColor() {
        return new Color(0xF5E6C0);
      }
    }
  }
}
