// Stand-in for the host IDE platform's StyleSheetUtil: only the members this project calls.
package com.intellij.util.ui;

import javax.swing.text.html.StyleSheet;

public class StyleSheetUtil {
  public static StyleSheet getDefaultStyleSheet() {
    return new StyleSheet();
  }

  /** A style sheet from CSS text. */
  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet sheet = new StyleSheet();
    if (css != null) sheet.addRule(css);
    return sheet;
  }
}
