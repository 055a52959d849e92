// Stand-in for the host IDE platform's IdeKeyboardFocusManagerPeer: where the host is told which window and component have focus.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;

public class IdeKeyboardFocusManagerPeer {
  public void setCurrentFocusedWindow(Window window) {
  }

  /** Lets the lightweight child become the focus owner of its window; nothing here keeps track of it. */
  public static boolean deliverFocus(Component current, Component lightweightChild, Window window, boolean temporary,
                                     boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause) {
    return true;
  }
}
