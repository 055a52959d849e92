// Stand-in for the host IDE platform's JBPopupFactory: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys;
import com.intellij.ui.awt.RelativePoint;
import java.awt.Component;
import java.awt.Point;

public class JBPopupFactory {
  private static final JBPopupFactory instance = new JBPopupFactory();

  public static JBPopupFactory getInstance() {
    return instance;
  }

  /** Below the context component's top-left corner, or at the screen origin without one. */
  public RelativePoint guessBestPopupLocation(DataContext dataContext) {
    Component component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT);
    return component == null ? new RelativePoint(null, new Point()) : new RelativePoint(component, new Point(0, component.getHeight()));
  }
}
