// Stand-in for the host IDE platform's StackingPopupDispatcher: the stack of shown popups.
package com.intellij.openapi.ui.popup;

import java.util.ArrayDeque;
import java.util.Deque;

public class StackingPopupDispatcher {
  private static final StackingPopupDispatcher instance = new StackingPopupDispatcher();
  private final Deque<JBPopup> stack = new ArrayDeque<>();

  public static StackingPopupDispatcher getInstance() {
    return instance;
  }

  public synchronized void onPopupShown(JBPopup popup) {
    stack.push(popup);
  }

  public synchronized void onPopupHidden(JBPopup popup) {
    stack.remove(popup);
  }

  public synchronized boolean isPopupFocused() {
    return !stack.isEmpty();
  }
}
