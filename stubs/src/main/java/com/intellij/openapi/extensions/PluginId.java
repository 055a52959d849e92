// Stand-in for the host IDE platform's PluginId: only the members this project calls.
package com.intellij.openapi.extensions;

public class PluginId {
  private static final java.util.Map<String, PluginId> ids = new java.util.concurrent.ConcurrentHashMap<>();

  private final String idString;

  private PluginId(String idString) {
    this.idString = idString;
  }

  public static PluginId getId(String idString) {
    return ids.computeIfAbsent(idString, PluginId::new);
  }

  @Override
  public String toString() {
    return idString;
  }
}
