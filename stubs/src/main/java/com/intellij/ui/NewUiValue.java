// Stand-in for the host IDE platform's NewUiValue: only the member this project calls.
package com.intellij.ui;

public final class NewUiValue {
  public static void overrideNewUiForOneRemDevSession(boolean value) {
    ExperimentalUI.setNewUI(value);
  }
}
