package com.jetbrains.internal.xml;

public class ConfigEntry {
  public ConfigEntry(Object arg, Object arg2, Object arg3, Object arg4) { }
}
