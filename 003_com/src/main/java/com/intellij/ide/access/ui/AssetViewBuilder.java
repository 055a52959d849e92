package com.intellij.ide.access.ui;

public class AssetViewBuilder {
  public AssetViewBuilder(Object arg, long key) { }
}
