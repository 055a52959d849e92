// Stand-in for the host IDE platform's StackingPopupDispatcher: nothing here tracks shown popups, so a hidden one needs no work.
package com.intellij.openapi.ui.popup;

public class StackingPopupDispatcher {
  private static final StackingPopupDispatcher instance = new StackingPopupDispatcher();

  public static StackingPopupDispatcher getInstance() {
    return instance;
  }

  public void onPopupHidden(JBPopup popup) {
  }
}
