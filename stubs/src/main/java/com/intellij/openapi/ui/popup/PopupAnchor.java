// Stand-in for the host IDE platform's PopupAnchor: a point of a rectangle by its relative position.
package com.intellij.openapi.ui.popup;

public enum PopupAnchor { TopLeft, TopCenter, TopRight, CenterLeft, Center, CenterRight, BottomLeft, BottomCenter, BottomRight }
