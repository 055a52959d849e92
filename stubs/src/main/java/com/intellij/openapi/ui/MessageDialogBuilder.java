// Stand-in for the host IDE platform's MessageDialogBuilder: only the members this project calls.
package com.intellij.openapi.ui;

import java.awt.Component;

/** Builders for message dialogs. This stand-in shows no dialog: every question is answered "no"/Cancel. */
public class MessageDialogBuilder {
  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo {
    YesNo(String title, String message) {
    }

    public YesNo yesText(String text) {
      return this;
    }

    public YesNo noText(String text) {
      return this;
    }

    public boolean ask(Object parent) {
      return false;
    }

    public boolean guessWindowAndAsk() {
      return false;
    }
  }

  public static final class Message {
    private String[] buttons = new String[0];

    public Message(String title, String message) {
    }

    public Message buttons(String... buttons) {
      this.buttons = buttons.clone();
      return this;
    }

    /** The chosen button's text: the first (cancel) button, as no dialog is shown. */
    public String show(Object project, Component parent) {
      return buttons.length == 0 ? null : buttons[0];
    }
  }
}
