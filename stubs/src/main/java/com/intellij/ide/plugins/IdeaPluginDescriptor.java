// Stand-in for the host IDE platform's IdeaPluginDescriptor: only the members this project calls.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  String getName();

  default String getProductCode() {
    return null;
  }

  default boolean isEnabled() {
    return true;
  }

  default com.intellij.openapi.extensions.PluginId getPluginId() {
    return com.intellij.openapi.extensions.PluginId.getId(getName());
  }
}
