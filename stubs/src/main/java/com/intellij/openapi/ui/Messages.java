// Stand-in for the host IDE platform's Messages: a dialog is written to standard error here.
package com.intellij.openapi.ui;

public final class Messages {
  public static void showErrorDialog(String message, String title) {
    System.err.println(title + ": " + message);
  }

  public static final int OK = 0;
  public static final int CANCEL = 2;

  public static javax.swing.Icon getWarningIcon() {
    return null;
  }

  /** There is no one to answer a dialog here: it is written to standard error and answered with Cancel. */
  public static int showOkCancelDialog(com.intellij.openapi.project.Project project, String message, String title, String okText, String cancelText, javax.swing.Icon icon) {
    System.err.println(title + ": " + message);
    return CANCEL;
  }

  public static javax.swing.Icon getErrorIcon() {
    return null;
  }

  public static void showMessageDialog(com.intellij.openapi.project.Project project, String message, String title, javax.swing.Icon icon) {
    System.err.println(title + ": " + message);
  }
}
