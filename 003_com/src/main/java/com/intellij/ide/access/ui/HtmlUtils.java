package com.intellij.ide.access.ui;

import com.intellij.ui.BrowserHyperlinkListener;

import java.awt.Font;
import javax.swing.JEditorPane;

/** Read-only HTML panes for the permission panels. */
public class HtmlUtils {
  public static JEditorPane createHyperlink(String html, Font font) {
    JEditorPane pane = new JEditorPane("text/html", html);
    pane.setEditable(false);
    pane.setOpaque(false);
    pane.setFont(font);
    pane.addHyperlinkListener(new BrowserHyperlinkListener());
    return pane;
  }
}
