package com.intellij.ide.bridge;

public class HyperlinkHandler implements javax.swing.event.HyperlinkListener {
  public HyperlinkHandler(Object arg, Object arg2) { }
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent event) { }
}
