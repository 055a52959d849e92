package com.intellij.ide.bridge;

public class ItemBox extends com.intellij.ui.components.JBBox {
  public ItemBox(int axis) { super(axis); }
}
