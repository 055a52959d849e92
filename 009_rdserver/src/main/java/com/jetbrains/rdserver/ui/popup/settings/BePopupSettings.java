package com.jetbrains.rdserver.ui.popup.settings;

import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.util.Processor;
import com.jetbrains.rd.ide.model.BeAbstractPopup;
import com.jetbrains.rd.ide.model.BePopupPositionContext;
import com.jetbrains.rd.util.lifetime.Lifetime;
import com.jetbrains.rdserver.ui.popup.BackendBeAbstractPopup;
import java.awt.Component;
import java.awt.Dimension;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * What a popup shown to a client is like: its session, title, placement and behaviour.
 */
public class BePopupSettings {
  /** The icons of a popup's title, when shown active and inactive. */
  public static final class TitleIcon {
    private final Icon regular;
    private final Icon inactive;

    public TitleIcon(Icon regular, Icon inactive) {
      this.regular = regular;
      this.inactive = inactive;
    }

    public Icon getRegular() {
      return regular;
    }

    public Icon getInactive() {
      return inactive;
    }
  }

  private final ClientAppSession session;
  private final List<JBPopupListener> popupListeners = new CopyOnWriteArrayList<>();
  private String title;
  private TitleIcon titleIcon = new TitleIcon(null, null);
  private String adText;
  private Dimension size;
  private Dimension minimumSize;
  private BePopupPositionContext context;
  private Component owner;
  private JComponent footer;
  private Component leftToolbarComponent;
  private ActiveComponent rightToolbarComponent;
  private Processor<? super JBPopup> pinCallback;
  private Computable<Boolean> cancelCallback;
  private String dimensionServiceKey;
  private String speedSearchEmptyText;
  private boolean requestFocus = true;
  private boolean focusable = true;
  private boolean resizable;
  private boolean movable;
  private boolean modal;
  private boolean ok;
  private boolean useKeyForXYLocation;
  private boolean cancelKeyEnabled = true;
  private boolean cancelOnClickOutside = true;
  private boolean cancelOnOtherWindowOpen;
  private boolean cancelOnWindowDeactivation = true;
  private boolean speedSearchAlwaysShown;

  public BePopupSettings(ClientAppSession session) {
    this.session = session;
  }

  /** The model of the popup as the client shows it, made while the lifetime lives. */
  public BeAbstractPopup getBeModel(Lifetime lifetime, BackendBeAbstractPopup popup, BePopupContentProvider contentProvider) {
    return new BeAbstractPopup(contentProvider.createBeContent(lifetime, this), title, context);
  }

  public ClientAppSession getSession() { return session; }
  public List<JBPopupListener> getPopupListeners() { return popupListeners; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public TitleIcon getTitleIcon() { return titleIcon; }
  public void setTitleIcon(TitleIcon titleIcon) { this.titleIcon = titleIcon; }
  public String getAdText() { return adText; }
  public void setAdText(String adText) { this.adText = adText; }
  public Dimension getSize() { return size; }
  public void setSize(Dimension size) { this.size = size; }
  public Dimension getMinimumSize() { return minimumSize; }
  public void setMinimumSize(Dimension minimumSize) { this.minimumSize = minimumSize; }
  public BePopupPositionContext getContext() { return context; }
  public void setContext(BePopupPositionContext context) { this.context = context; }
  public Component getOwner() { return owner; }
  public void setOwner(Component owner) { this.owner = owner; }
  public JComponent getFooter() { return footer; }
  public void setFooter(JComponent footer) { this.footer = footer; }
  public Component getLeftToolbarComponent() { return leftToolbarComponent; }
  public void setLeftToolbarComponent(Component component) { this.leftToolbarComponent = component; }
  public ActiveComponent getRightToolbarComponent() { return rightToolbarComponent; }
  public void setRightToolbarComponent(ActiveComponent component) { this.rightToolbarComponent = component; }
  public Processor<? super JBPopup> getPinCallback() { return pinCallback; }
  public void setPinCallback(Processor<? super JBPopup> pinCallback) { this.pinCallback = pinCallback; }
  public Computable<Boolean> getCancelCallback() { return cancelCallback; }
  public void setCancelCallback(Computable<Boolean> cancelCallback) { this.cancelCallback = cancelCallback; }
  public String getDimensionServiceKey() { return dimensionServiceKey; }
  public void setDimensionServiceKey(String key) { this.dimensionServiceKey = key; }
  public String getSpeedSearchEmptyText() { return speedSearchEmptyText; }
  public void setSpeedSearchEmptyText(String text) { this.speedSearchEmptyText = text; }
  public boolean getRequestFocus() { return requestFocus; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public boolean getFocusable() { return focusable; }
  public void setFocusable(boolean focusable) { this.focusable = focusable; }
  public boolean getResizable() { return resizable; }
  public void setResizable(boolean resizable) { this.resizable = resizable; }
  public boolean getMovable() { return movable; }
  public void setMovable(boolean movable) { this.movable = movable; }
  public boolean getModal() { return modal; }
  public void setModal(boolean modal) { this.modal = modal; }
  public boolean isModal() { return modal; }
  public boolean getOk() { return ok; }
  public void setOk(boolean ok) { this.ok = ok; }
  public boolean getUseKeyForXYLocation() { return useKeyForXYLocation; }
  public void setUseKeyForXYLocation(boolean use) { this.useKeyForXYLocation = use; }
  public boolean getCancelKeyEnabled() { return cancelKeyEnabled; }
  public void setCancelKeyEnabled(boolean enabled) { this.cancelKeyEnabled = enabled; }
  public boolean getCancelOnClickOutside() { return cancelOnClickOutside; }
  public void setCancelOnClickOutside(boolean value) { this.cancelOnClickOutside = value; }
  public boolean getCancelOnOtherWindowOpen() { return cancelOnOtherWindowOpen; }
  public void setCancelOnOtherWindowOpen(boolean value) { this.cancelOnOtherWindowOpen = value; }
  public boolean getCancelOnWindowDeactivation() { return cancelOnWindowDeactivation; }
  public void setCancelOnWindowDeactivation(boolean value) { this.cancelOnWindowDeactivation = value; }
  public boolean isSpeedSearchAlwaysShown() { return speedSearchAlwaysShown; }
  public void setSpeedSearchAlwaysShown(boolean value) { this.speedSearchAlwaysShown = value; }
}
