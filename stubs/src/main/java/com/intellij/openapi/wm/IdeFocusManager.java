// Stand-in for the host IDE platform's IdeFocusManager: focus as the keyboard focus manager knows it.
package com.intellij.openapi.wm;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public class IdeFocusManager {
  private static final IdeFocusManager instance = new IdeFocusManager();

  public static IdeFocusManager getGlobalInstance() {
    return instance;
  }

  public Component getFocusOwner() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  public Window getLastFocusedIdeWindow() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }

  /** Moves the focus to the active window's default component. */
  public void requestDefaultFocus(boolean forced) {
    Window window = getLastFocusedIdeWindow();
    if (window != null) window.requestFocus();
  }
}
