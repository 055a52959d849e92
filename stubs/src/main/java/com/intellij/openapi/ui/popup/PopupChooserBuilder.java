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

  private Consumer<? super T> setItemChosenCallbackCallback;
  private Consumer<? super Set<? extends T>> setItemsChosenCallbackCallback;
  private Runnable setItemChosenCallbackRunnable;
  private JComponent setSouthComponentCmp;
  private Processor<? super JBPopup> setCouldPinCallback;
  private boolean setRequestFocusRequestFocus;
  private boolean setResizableForceResizable;
  private boolean setMovableForceMovable;
  private String setDimensionServiceKeyKey;
  private boolean setUseDimensionServiceForXYLocationUse;
  private ActiveComponent setCommandButtonCommandButton;
  private boolean setModalContextModalContext;
  private Dimension setMinSizeDimension;
  private KeyStroke registerKeyboardActionKeyStroke;
  private ActionListener registerKeyboardActionActionListener;
  private boolean setCancelKeyEnabledEnabled;
  private Computable<Boolean> setCancelCallbackCallback;
  private boolean setCancelOnClickOutsideCancelOnClickOutside;
  private Component setSettingButtonButton;
  private boolean setFilterAlwaysVisibleState;
  private boolean setAutoSelectIfEmptyAutoSelect;
  private int setSelectionModeSelection;
  private T setSelectedValuePreselection;
  private boolean setSelectedValueShouldScroll;
  private Consumer<? super T> setItemSelectedCallbackC;
  private Font setFontF;
  private ListCellRenderer<? super T> setRendererRenderer;
  private KeyStroke addAdditionalChooseKeystrokeKeyStroke;
  private JBSplitter setContentSplitterSplitter;
  private String setAdTextAd;
  private String setAccessibleNameTitle;
  private boolean setCloseOnEnterCloseOnEnter;
  private Component[] setFocusOwnersFocusOwners;
  private int setAdTextAlignment;
  private JComponent setEastComponentCmp;
  private float setAlphaAlpha;
  private boolean setMayBeParentMayBeParent;
  private boolean setCancelOnWindowDeactivationCancelOnWindowDeactivation;
  private boolean setCancelOnOtherWindowOpenCancelOnWindow;

  @Override
  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) {
    this.setItemChosenCallbackCallback = callback;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<? extends T>> callback) {
    this.setItemsChosenCallbackCallback = callback;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) {
    this.setItemChosenCallbackRunnable = runnable;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) {
    this.setSouthComponentCmp = cmp;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) {
    this.setCouldPinCallback = callback;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) {
    this.setRequestFocusRequestFocus = requestFocus;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setResizable(boolean forceResizable) {
    this.setResizableForceResizable = forceResizable;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMovable(boolean forceMovable) {
    this.setMovableForceMovable = forceMovable;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) {
    this.setDimensionServiceKeyKey = key;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) {
    this.setUseDimensionServiceForXYLocationUse = use;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) {
    this.setCommandButtonCommandButton = commandButton;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setModalContext(boolean modalContext) {
    this.setModalContextModalContext = modalContext;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMinSize(Dimension dimension) {
    this.setMinSizeDimension = dimension;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) {
    this.registerKeyboardActionKeyStroke = keyStroke;
    this.registerKeyboardActionActionListener = actionListener;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) {
    this.setCancelKeyEnabledEnabled = enabled;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) {
    this.setCancelCallbackCallback = callback;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) {
    this.setCancelOnClickOutsideCancelOnClickOutside = cancelOnClickOutside;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setSettingButton(Component button) {
    this.setSettingButtonButton = button;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) {
    this.setFilterAlwaysVisibleState = state;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) {
    this.setAutoSelectIfEmptyAutoSelect = autoSelect;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setSelectionMode(int selection) {
    this.setSelectionModeSelection = selection;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) {
    this.setSelectedValuePreselection = preselection;
    this.setSelectedValueShouldScroll = shouldScroll;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) {
    this.setItemSelectedCallbackC = c;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setFont(Font f) {
    this.setFontF = f;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) {
    this.setRendererRenderer = renderer;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) {
    this.addAdditionalChooseKeystrokeKeyStroke = keyStroke;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) {
    this.setContentSplitterSplitter = splitter;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAdText(String ad) {
    this.setAdTextAd = ad;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setAccessibleName(String title) {
    this.setAccessibleNameTitle = title;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) {
    this.setCloseOnEnterCloseOnEnter = closeOnEnter;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) {
    this.setFocusOwnersFocusOwners = focusOwners;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAdText(String ad, int alignment) {
    this.setAdTextAd = ad;
    this.setAdTextAlignment = alignment;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) {
    this.setEastComponentCmp = cmp;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setAlpha(float alpha) {
    this.setAlphaAlpha = alpha;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) {
    this.setMayBeParentMayBeParent = mayBeParent;
    return this;
  }

  @Override
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) {
    this.setCancelOnWindowDeactivationCancelOnWindowDeactivation = cancelOnWindowDeactivation;
    return this;
  }

  @Override
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) {
    this.setCancelOnOtherWindowOpenCancelOnWindow = cancelOnWindow;
    return this;
  }
}
