package com.intellij.ide.remote;

public class LinkEntry extends com.intellij.ide.licensing.Entry {
  public LinkEntry(long key, Object arg) { }
}
