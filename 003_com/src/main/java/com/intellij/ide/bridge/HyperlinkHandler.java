package com.intellij.ide.bridge;

public class HyperlinkHandler implements javax.swing.event.HyperlinkListener {
  public HyperlinkHandler(Object p0, Object p1) { }
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent event) { }
}
