// Stand-in for the host IDE platform's PopupShowOptionsBuilder: where to show a popup.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

public class PopupShowOptionsBuilder {
  public static final class PopupShowOptionsImpl {
    private final Component owner;
    private final PopupAnchor ownerAnchor;
    private final PopupAnchor popupAnchor;
    private final int screenX;
    private final int screenY;

    PopupShowOptionsImpl(Component owner, PopupAnchor ownerAnchor, PopupAnchor popupAnchor, int screenX, int screenY) {
      this.owner = owner;
      this.ownerAnchor = ownerAnchor;
      this.popupAnchor = popupAnchor;
      this.screenX = screenX;
      this.screenY = screenY;
    }

    public Component getOwner() {
      return owner;
    }

    public PopupAnchor getOwnerAnchor() {
      return ownerAnchor;
    }

    public PopupAnchor getPopupAnchor() {
      return popupAnchor;
    }

    public int getScreenX() {
      return screenX;
    }

    public int getScreenY() {
      return screenY;
    }
  }

  private Component owner;
  private PopupAnchor ownerAnchor;
  private PopupAnchor popupAnchor = PopupAnchor.TopLeft;
  private int screenX;
  private int screenY;

  public PopupShowOptionsImpl build() {
    return new PopupShowOptionsImpl(owner, ownerAnchor, popupAnchor, screenX, screenY);
  }
}
