// Stand-in for the host IDE platform's AbstractPopup: a popup's content, listeners and state; showing puts the content in a window at the asked place.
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
  private Component owner;
  private Point location;
  private Dimension size;
  private Dimension minimumSize;
  private String adText;
  private Runnable finalRunnable;
  private boolean requestFocus;
  private boolean modalContext = true;
  private boolean speedSearchAlwaysShown;
  private String speedSearchEmptyText;
  private boolean visible;
  private boolean disposed;
  private boolean ok;

  public static Window getCurrentWindow(Project project) {
    return WindowManager.getInstance().suggestParentWindow(project);
  }

  private Project project;

  public void setProject(Project project) {
    this.project = project;
  }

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
    adText = s;
  }

  public String getAdText() {
    return adText;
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
    minimumSize = size;
  }

  public void setSpeedSearchAlwaysShown() {
    speedSearchAlwaysShown = true;
  }

  public void setSpeedSearchEmptyText(String text) {
    speedSearchEmptyText = text;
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
    this.owner = owner;
    beforeShow();
    visible = true;
  }

  @Override
  public void show(RelativePoint point) {
    location = point.getScreenPoint();
    show(point.getComponent());
  }

  @Override
  public void showInCenterOf(Component component) {
    location = new Point(component.getWidth() / 2, component.getHeight() / 2);
    show(component);
  }

  @Override
  public void showUnderneathOf(Component component) {
    showUnderneathOf(component, true);
  }

  public void showUnderneathOf(Component component, boolean useAlignment) {
    location = new Point(0, component.getHeight());
    show(component);
  }

  @Override
  public void showInBestPositionFor(DataContext dataContext) {
    location = getBestPositionFor(dataContext);
    show(dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT));
  }

  @Override
  public void showInBestPositionFor(Editor editor) {
    show(editor.getContentComponent());
  }

  @Override
  public void showInScreenCoordinates(Component owner, Point point) {
    location = point;
    show(owner);
  }

  @Override
  public void showInFocusCenter() {
    show(WindowManager.getInstance().getFocusedComponent(project));
  }

  public void showImpl(PopupShowOptionsBuilder showOptions) {
    PopupShowOptionsBuilder.PopupShowOptionsImpl options = showOptions.build();
    location = new Point(options.getScreenX(), options.getScreenY());
    show(options.getOwner());
  }

  @Override
  public void showCenteredInCurrentWindow(Project project) {
    show(getCurrentWindow(project));
  }

  public Point getBestPositionFor(DataContext dataContext) {
    Component component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT);
    return component == null ? new Point() : new Point(0, component.getHeight());
  }

  public Point getLocation() {
    return location;
  }

  public Component getOwner() {
    return owner;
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
