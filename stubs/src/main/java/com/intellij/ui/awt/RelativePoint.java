// Stand-in for the host IDE platform's RelativePoint: a point relative to a component.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;
import javax.swing.SwingUtilities;

public class RelativePoint {
  private final Component component;
  private final Point point;

  public RelativePoint(Component component, Point point) {
    this.component = component;
    this.point = point;
  }

  public Component getComponent() {
    return component;
  }

  public Component getOriginalComponent() {
    return component;
  }

  public Point getOriginalPoint() {
    return point;
  }

  public Point getScreenPoint() {
    Point screen = new Point(point);
    if (component != null && component.isShowing()) SwingUtilities.convertPointToScreen(screen, component);
    return screen;
  }
}
