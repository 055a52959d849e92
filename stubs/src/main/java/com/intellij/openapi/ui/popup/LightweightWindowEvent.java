// Stand-in for the host IDE platform's LightweightWindowEvent: a popup shown or closed.
package com.intellij.openapi.ui.popup;

public class LightweightWindowEvent {
  private final JBPopup popup;
  private final boolean ok;

  public LightweightWindowEvent(JBPopup popup) {
    this(popup, false);
  }

  public LightweightWindowEvent(JBPopup popup, boolean ok) {
    this.popup = popup;
    this.ok = ok;
  }

  private Balloon balloon;

  public LightweightWindowEvent(Balloon balloon) {
    this(balloon, false);
  }

  public LightweightWindowEvent(Balloon balloon, boolean ok) {
    this((JBPopup)null, ok);
    this.balloon = balloon;
  }

  public Balloon asBalloon() {
    return balloon;
  }

  public JBPopup asPopup() {
    return popup;
  }

  public boolean isOk() {
    return ok;
  }
}
