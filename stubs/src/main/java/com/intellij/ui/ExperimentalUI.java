// Stand-in for the host IDE platform's ExperimentalUI: the new-UI switch as a stored value.
package com.intellij.ui;

public final class ExperimentalUI {
  private static volatile boolean newUI = true;

  public static boolean isNewUI() {
    return newUI;
  }

  public static void setNewUI(boolean value) {
    newUI = value;
  }
}
