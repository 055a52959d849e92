package com.jetbrains.internal.xml;

public class ConfigEntry {
  public ConfigEntry(Object p0, Object p1, Object p2, Object p3) { }
}
