package com.intellij.ide.remote;

public class SessionImpl extends com.intellij.ide.consent.AssetNode {
  public SessionImpl(Object arg, long key) { }
}
