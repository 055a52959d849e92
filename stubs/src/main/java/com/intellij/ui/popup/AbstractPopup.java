// Stand-in for the host IDE platform's AbstractPopup: a popup's content, listeners and state; showing marks it visible and tells the listeners.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.awt.RelativePoint;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class AbstractPopup implements JBPopup {
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private final CaptionPanel caption = new CaptionPanel();
  private JComponent content = new JPanel();
  private Dimension size;
  private Runnable finalRunnable;
  private boolean requestFocus;
  private boolean modalContext = true;
  private boolean visible;
  private boolean disposed;
  private boolean ok;

  public static Window getCurrentWindow(Project project) {
    return WindowManager.getInstance().suggestParentWindow(project);
  }

  private Project project;

  public Project getProject() {
    return project;
  }

  public void setContentComponent(JComponent content) {
    this.content = content;
  }

  public boolean canShow() {
    return !visible && !disposed;
  }

  @Override
  public JComponent getContent() {
    return content;
  }

  public JComponent getComponent() {
    return content;
  }

  @Override
  public void addListener(JBPopupListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(JBPopupListener listener) {
    listeners.remove(listener);
  }

  public void setAdText(String s, int alignment) {
  }

  public CaptionPanel getTitle() {
    return caption;
  }

  public void setCaption(String title) {
    caption.setName(title);
  }

  public boolean isModalContext() {
    return modalContext;
  }

  public void setFinalRunnable(Runnable finalRunnable) {
    this.finalRunnable = finalRunnable;
  }

  public void setRequestFocus(boolean requestFocus) {
    this.requestFocus = requestFocus;
  }

  public void setMinimumSize(Dimension size) {
  }

  public void setSpeedSearchAlwaysShown() {
  }

  public void setSpeedSearchEmptyText(String text) {
  }

  @Override
  public boolean isVisible() {
    return visible;
  }

  public boolean isPersistent() {
    return false;
  }

  public boolean isFocused() {
    return visible && requestFocus;
  }

  public boolean isNativePopup() {
    return false;
  }

  public void setOk(boolean ok) {
    this.ok = ok;
  }

  protected void beforeShow() {
    for (JBPopupListener listener : listeners) listener.beforeShown(new LightweightWindowEvent(this));
  }

  @Override
  public void show(Component owner) {
    if (!canShow()) return;
    beforeShow();
    visible = true;
  }

  @Override
  public void show(RelativePoint point) {
    show(point.getComponent());
  }

  @Override
  public void showInCenterOf(Component component) {
    show(component);
  }

  @Override
  public void showUnderneathOf(Component component) {
    showUnderneathOf(component, true);
  }

  public void showUnderneathOf(Component component, boolean useAlignment) {
    show(component);
  }

  @Override
  public void showInBestPositionFor(DataContext dataContext) {
    show(dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT));
  }

  @Override
  public void showInBestPositionFor(Editor editor) {
    show(editor.getContentComponent());
  }

  @Override
  public void showInScreenCoordinates(Component owner, Point point) {
    show(owner);
  }

  @Override
  public void showInFocusCenter() {
    show(WindowManager.getInstance().getFocusedComponent(project));
  }

  public void showImpl(PopupShowOptionsBuilder showOptions) {
    show(showOptions.build().getOwner());
  }

  @Override
  public void showCenteredInCurrentWindow(Project project) {
    show(getCurrentWindow(project));
  }

  public Point getBestPositionFor(DataContext dataContext) {
    Component component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT);
    return component == null ? new Point() : new Point(0, component.getHeight());
  }

  @Override
  public void setSize(Dimension size) {
    this.size = size;
  }

  @Override
  public Dimension getSize() {
    return size;
  }

  public void pack(boolean width, boolean height) {
    Dimension preferred = content.getPreferredSize();
    Dimension current = size == null ? preferred : size;
    size = new Dimension(width ? preferred.width : current.width, height ? preferred.height : current.height);
  }

  public void moveToFitScreen() {
  }

  @Override
  public void cancel() {
    cancel(null);
  }

  public void cancel(InputEvent e) {
    if (!visible) return;
    visible = false;
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this, ok));
    if (finalRunnable != null) finalRunnable.run();
  }

  @Override
  public void dispose() {
    if (disposed) return;
    cancel();
    disposed = true;
  }

  @Override
  public boolean isDisposed() {
    return disposed;
  }
}
