// Stand-in for the host IDE platform's WindowManager: the focused component of the keyboard focus manager.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public class WindowManager {
  private static final WindowManager instance = new WindowManager();

  public static WindowManager getInstance() {
    return instance;
  }

  public Component getFocusedComponent(Project project) {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }

  public Window suggestParentWindow(Project project) {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }
}
