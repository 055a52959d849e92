package com.intellij.ide.consent;

public class LinkItem {
  public static final LinkItem BACK = new LinkItem();
}
