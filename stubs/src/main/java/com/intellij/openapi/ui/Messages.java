// Stand-in for the host IDE platform's Messages: a dialog is written to standard error here.
package com.intellij.openapi.ui;

public final class Messages {
  public static void showErrorDialog(String message, String title) {
    System.err.println(title + ": " + message);
  }
}
