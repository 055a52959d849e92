// Stand-in for the host IDE platform's IdeKeyboardFocusManagerPeer: the window and component the host treats as focused.
package com.intellij.platform.impl.toolkit;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;

public class IdeKeyboardFocusManagerPeer {
  private volatile Window currentFocusedWindow;
  private volatile Component currentFocusOwner;

  public void setCurrentFocusedWindow(Window window) {
    currentFocusedWindow = window;
  }

  public Window getCurrentFocusedWindow() {
    return currentFocusedWindow;
  }

  public Component getCurrentFocusOwner() {
    return currentFocusOwner;
  }

  /** Makes the lightweight child the focus owner of its window. */
  public static boolean deliverFocus(Component current, Component lightweightChild, Window window, boolean temporary,
                                     boolean focusedWindowChangeAllowed, long time, FocusEvent.Cause cause) {
    IdeKeyboardFocusManagerPeer peer = IdeToolkit.getInstance().getKeyboardFocusManagerPeer();
    peer.currentFocusedWindow = window;
    peer.currentFocusOwner = lightweightChild;
    return true;
  }
}
