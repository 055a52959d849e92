// Stand-in for the host IDE platform's JBTextField: only the members this project calls.
package com.intellij.ui.components;

/** A text field with a hint shown while it is empty. */
public class JBTextField extends javax.swing.JTextField {
  private final StatusText emptyText = new StatusText();

  public StatusText getEmptyText() {
    return emptyText;
  }

  /** The hint text of an empty field. */
  public static final class StatusText {
    public StatusText setText(String text) {
      return this;
    }
  }
}
