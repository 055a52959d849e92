// Stand-in for the host IDE platform's PopupChooserBuilder: keeps the chooser's settings and makes a popup showing the chooser component.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;

public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooserComponent;
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private String title;
  private Function<? super T, String> itemsNamer;
  private int visibleRowCount = 15;
  private boolean autoselectOnMouseMove = true;
  private boolean autoPackHeightOnFiltering = true;

  public PopupChooserBuilder(JComponent chooserComponent) {
    this.chooserComponent = chooserComponent;
  }

  @Override
  public PopupChooserBuilder<T> setTitle(String title) {
    this.title = title;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> addListener(JBPopupListener listener) {
    listeners.add(listener);
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) {
    itemsNamer = (Function<? super T, String>)(Function<?, String>)namer;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) {
    itemsNamer = namer;
    return this;
  }

  public Function<? super T, String> getItemsNamer() {
    return itemsNamer;
  }

  public JComponent getChooserComponent() {
    return chooserComponent;
  }

  public JComponent getPreferableFocusComponent() {
    return chooserComponent;
  }

  public void addCenterComponentToContentPane(JPanel contentPane, JComponent component) {
    if (contentPane != null && component != null) contentPane.add(component, BorderLayout.CENTER);
  }

  @Override
  public int getVisibleRowCount() {
    return visibleRowCount;
  }

  @Override
  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) {
    this.visibleRowCount = visibleRowCount;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) {
    autoselectOnMouseMove = doAutoSelect;
    return this;
  }

  @Override
  public boolean isAutoselectOnMouseMove() {
    return autoselectOnMouseMove;
  }

  @Override
  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean value) {
    autoPackHeightOnFiltering = value;
    return this;
  }

  @Override
  public boolean isAutoPackHeightOnFiltering() {
    return autoPackHeightOnFiltering;
  }

  /** No background updates here. */
  @Override
  public GenericListComponentUpdater<T> getBackgroundUpdater() {
    return null;
  }

  @Override
  public IPopupChooserBuilder<T> withHintUpdateSupply() {
    return this;
  }

  @Override
  public JBPopup createPopup() {
    JPanel content = new JPanel(new BorderLayout());
    addCenterComponentToContentPane(content, chooserComponent);
    AbstractPopup popup = new AbstractPopup();
    popup.setContentComponent(content);
    if (title != null) popup.setCaption(title);
    for (JBPopupListener listener : listeners) popup.addListener(listener);
    return popup;
  }

  @Override
  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<? extends T>> callback) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setResizable(boolean forceResizable) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMovable(boolean forceMovable) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setModalContext(boolean modalContext) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMinSize(Dimension dimension) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setSettingButton(Component button) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setSelectionMode(int selection) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setFont(Font f) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAdText(String ad) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setAccessibleName(String title) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAdText(String ad, int alignment) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAlpha(float alpha) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) {
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) {
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) {
    return this;
  }
}
