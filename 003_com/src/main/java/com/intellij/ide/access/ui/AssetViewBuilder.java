package com.intellij.ide.access.ui;

public class AssetViewBuilder {
  public AssetViewBuilder(Object p0, long p1) { }
}
