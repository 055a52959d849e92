// Stand-in for the host IDE platform's PluginManager: only the members this project calls.
package com.intellij.ide.plugins;

public class PluginManager {
  public static IdeaPluginDescriptor[] getPlugins() {
    return PluginManagerCore.getPlugins();
  }
}
