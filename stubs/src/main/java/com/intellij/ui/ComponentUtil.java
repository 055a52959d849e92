// Stand-in for the host IDE platform's ComponentUtil.
package com.intellij.ui;

import java.awt.Component;

public final class ComponentUtil {
  /** The nearest ancestor of the given type, or null. */
  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    return null;
  }

  public static java.awt.Window getWindow(java.awt.Component component) {
    if (component == null) return null;
    return component instanceof java.awt.Window window ? window : javax.swing.SwingUtilities.getWindowAncestor(component);
  }
}
