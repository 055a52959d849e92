// Stand-in for the host IDE platform's RegistryValue: a key read from its system property; listeners hear of setValue.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistryValue {
  private static final Map<String, RegistryValue> values = new ConcurrentHashMap<>();

  private final String key;
  private final List<RegistryValueListener> listeners = new CopyOnWriteArrayList<>();

  private RegistryValue(String key) {
    this.key = key;
  }

  static RegistryValue of(String key) {
    return values.computeIfAbsent(key, RegistryValue::new);
  }

  public String getKey() {
    return key;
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

  public void setValue(String value) {
    System.setProperty(key, value);
    for (RegistryValueListener listener : listeners) listener.afterValueChanged(this);
  }

  public void addListener(RegistryValueListener listener, Disposable parentDisposable) {
    listeners.add(listener);
    Disposer.register(parentDisposable, () -> listeners.remove(listener));
  }
}
