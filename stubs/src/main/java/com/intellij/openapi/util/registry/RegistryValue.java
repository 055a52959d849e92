// Stand-in for the host IDE platform's RegistryValue: a key read from its system property.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;

import java.awt.Color;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RegistryValue {
  private static final Map<String, RegistryValue> values = new ConcurrentHashMap<>();

  private final String key;

  private RegistryValue(String key) {
    this.key = key;
  }

  static RegistryValue of(String key) {
    return values.computeIfAbsent(key, RegistryValue::new);
  }

  public boolean asBoolean() {
    return Boolean.getBoolean(key);
  }

  public int asInteger() {
    return Integer.getInteger(key, 0);
  }

  public Color asColor(Color defaultValue) {
    String value = System.getProperty(key);
    if (value == null) return defaultValue;
    try {
      return Color.decode(value);
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /** The value only changes with its system property; nothing here tells the listener. */
  public void addListener(RegistryValueListener listener, Disposable parentDisposable) {
  }
}
