// Stand-in for the host IDE platform's ActionLink: only the members this project calls.
package com.intellij.ui.components;

import java.awt.event.ActionListener;

/** A button that looks like a link. */
public class ActionLink extends javax.swing.JButton {
  public ActionLink(String text, ActionListener listener) {
    super(text);
    addActionListener(listener);
    setBorderPainted(false);
    setContentAreaFilled(false);
  }
}
