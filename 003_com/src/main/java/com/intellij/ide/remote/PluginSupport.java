package com.intellij.ide.remote;

public class PluginSupport {
  public PluginSupport(Object arg, Object arg2) { }
  public boolean askToEnablePlugin(byte keyHigh, long keyLow) { return false; }
  public java.util.Collection collectDependents(byte keyHigh, com.intellij.ide.licensing.ActionKind kind, long keyLow) { return null; }
  public com.intellij.ide.licensing.ClientEntry createPluginInfo(byte keyHigh, long keyLow, com.intellij.ide.licensing.ActionKind kind) { return null; }
  public com.intellij.ide.licensing.ActionKind getDescriptor(byte keyHigh, long keyLow) { return null; }
  public com.intellij.ide.licensing.ActionKind getOwnerDescriptor(long key) { return null; }
  public java.util.Collection getPluginEntries(long key) { return null; }
  public com.intellij.ide.consent.ActionPlace getStatus(long key) { return null; }
  public boolean isConfigured(long key) { return false; }
  public boolean isDisabledFor(byte keyHigh, long keyLow, com.intellij.ide.licensing.ActionKind kind) { return false; }
  public void resetPendingUpdate(long key) { }
  public com.intellij.ide.licensing.ClientEntry resolveEntry(byte keyHigh, long keyLow, com.intellij.ide.licensing.ActionKind kind, com.intellij.ide.licensing.Entry entry) { return null; }
}
