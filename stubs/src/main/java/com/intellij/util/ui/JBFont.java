// Stand-in for the host IDE platform's JBFont: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Font;

public class JBFont extends Font {
  public JBFont(Font font) {
    super(font);
  }

  public static JBFont regular() {
    return new JBFont(new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont h1() {
    return new JBFont(new Font(Font.DIALOG, Font.BOLD, 20));
  }

  public JBFont biggerOn(float size) {
    return new JBFont(deriveFont(getSize2D() + size));
  }
}
