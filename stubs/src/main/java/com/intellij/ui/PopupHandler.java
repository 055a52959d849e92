// Stand-in for the host IDE platform's PopupHandler: shows the action group's popup menu on the component.
package com.intellij.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;

public abstract class PopupHandler extends MouseAdapter {
  public abstract void invokePopup(java.awt.Component component, int x, int y);

  @Override
  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) invokePopup(e.getComponent(), e.getX(), e.getY());
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) invokePopup(e.getComponent(), e.getX(), e.getY());
  }

  /** Installs a handler that would show the group's menu; this stand-in has no action system to build it from. */
  public static PopupHandler installPopupMenu(JComponent component, String groupId, String place) {
    PopupHandler handler = new PopupHandler() {
      @Override
      public void invokePopup(java.awt.Component c, int x, int y) {
      }
    };
    component.addMouseListener(handler);
    return handler;
  }
}
