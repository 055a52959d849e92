// Stand-in for the host IDE platform's DynamicPluginListener: only the members this project calls.
package com.intellij.ide.plugins;

public interface DynamicPluginListener {
  com.intellij.util.messages.Topic<DynamicPluginListener> TOPIC =
    new com.intellij.util.messages.Topic<>("dynamic plugins", DynamicPluginListener.class);

  default void pluginLoaded(IdeaPluginDescriptor pluginDescriptor) {
  }

  default void pluginUnloaded(IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) {
  }
}
