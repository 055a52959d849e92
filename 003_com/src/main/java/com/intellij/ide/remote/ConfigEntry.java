package com.intellij.ide.remote;

public class ConfigEntry extends com.intellij.ide.entries.Entry {
  public ConfigEntry(Object p0, Object p1, long p2) { }
}
