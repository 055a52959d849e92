package com.intellij.ide.access.ui;

public class LinkHandler implements javax.swing.event.HyperlinkListener {
  public LinkHandler(Object p0) { }
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent event) { }
}
