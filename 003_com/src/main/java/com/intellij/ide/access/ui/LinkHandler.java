package com.intellij.ide.access.ui;

public class LinkHandler implements javax.swing.event.HyperlinkListener {
  public LinkHandler(Object arg) { }
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent event) { }
}
