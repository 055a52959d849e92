// Stand-in for the host IDE platform's ValidationInfo: a validation message, optionally for a component.
package com.intellij.openapi.ui;

import javax.swing.JComponent;

public class ValidationInfo {
  public ValidationInfo(String message, JComponent component) {
  }

  public ValidationInfo(String message) {
    this(message, null);
  }
}
