// Stand-in for the host IDE platform's JBPopup: only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.ui.awt.RelativePoint;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import javax.swing.JComponent;

public interface JBPopup extends Disposable {
  JComponent getContent();

  void show(Component owner);

  void show(RelativePoint point);

  void showInCenterOf(Component component);

  void showUnderneathOf(Component component);

  void showInBestPositionFor(DataContext dataContext);

  void showInBestPositionFor(Editor editor);

  void showInScreenCoordinates(Component owner, Point point);

  void showInFocusCenter();

  void showCenteredInCurrentWindow(Project project);

  void cancel();

  boolean isVisible();

  boolean isDisposed();

  void addListener(JBPopupListener listener);

  void removeListener(JBPopupListener listener);

  void setSize(Dimension size);

  Dimension getSize();
}
