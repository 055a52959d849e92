// Stand-in for the host IDE platform's SwingHelper: only the members this project calls.
package com.intellij.util.ui;

import javax.swing.JEditorPane;

public class SwingHelper {
  /** Makes read-only HTML viewers. */
  public static class HtmlViewerBuilder {
    public JEditorPane create() {
      JEditorPane pane = new JEditorPane("text/html", "");
      pane.setEditable(false);
      pane.setOpaque(false);
      return pane;
    }
  }
}
