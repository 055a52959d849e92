// Stand-in for the host IDE platform's IdeEventQueue: events are dispatched to their source component.
package com.intellij.ide;

import java.awt.AWTEvent;
import java.awt.Component;

public class IdeEventQueue {
  private static final IdeEventQueue instance = new IdeEventQueue();

  public static IdeEventQueue getInstance() {
    return instance;
  }

  public void dispatchEvent(AWTEvent event) {
    if (event.getSource() instanceof Component component) component.dispatchEvent(event);
  }
}
