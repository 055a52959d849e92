// Stand-in for the host IDE platform's PluginManagerCore: the plug-in runs from its built jars, not from sources.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  public static boolean isRunningFromSources() {
    return false;
  }
}
