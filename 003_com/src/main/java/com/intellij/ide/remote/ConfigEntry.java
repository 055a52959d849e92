package com.intellij.ide.remote;

public class ConfigEntry extends com.intellij.ide.entries.Entry {
  public ConfigEntry(Object arg, Object arg2, long key) { }
}
