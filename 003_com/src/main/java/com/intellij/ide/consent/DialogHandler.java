package com.intellij.ide.consent;

import javax.swing.JButton;

/** The licence dialog as its pages drive it. */
public interface DialogHandler {
  void showDialog(byte keyPrefix, long keySuffix);

  void setOkEnabled(long id, boolean ok);

  void setMessage(String message, long id);

  JButton getOkButton();
}
