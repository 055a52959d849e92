// Stand-in for the host IDE platform's TextAttributesKey: a named text-attributes key.
package com.intellij.openapi.editor.colors;

import java.util.concurrent.ConcurrentHashMap;

public final class TextAttributesKey {
  private static final ConcurrentHashMap<String, TextAttributesKey> keys = new ConcurrentHashMap<>();
  private final String name;

  private TextAttributesKey(String name) {
    this.name = name;
  }

  public static TextAttributesKey createTextAttributesKey(String name) {
    return keys.computeIfAbsent(name, TextAttributesKey::new);
  }

  public String getExternalName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
