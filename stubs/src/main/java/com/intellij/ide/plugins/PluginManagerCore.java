// Stand-in for the host IDE platform's PluginManagerCore: the plug-in runs from its built jars, not from sources.
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  public static boolean isRunningFromSources() {
    return false;
  }

  public static final PluginManagerCore INSTANCE = new PluginManagerCore();
  private static final java.util.List<IdeaPluginDescriptor> plugins = new java.util.concurrent.CopyOnWriteArrayList<>();
  private static final java.util.Set<com.intellij.openapi.extensions.PluginId> disabled = java.util.concurrent.ConcurrentHashMap.newKeySet();

  /** This stand-in loads no plug-ins: the (empty) list is there at once. */
  public static boolean arePluginsInitialized() {
    return true;
  }

  public static IdeaPluginDescriptor[] getPlugins() {
    return plugins.toArray(new IdeaPluginDescriptor[0]);
  }

  public java.util.concurrent.CompletableFuture<java.util.List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    java.util.List<IdeaPluginDescriptor> enabled = new java.util.ArrayList<>();
    for (IdeaPluginDescriptor plugin : plugins) if (!disabled.contains(plugin.getPluginId())) enabled.add(plugin);
    return java.util.concurrent.CompletableFuture.completedFuture(enabled);
  }

  public static boolean isDevelopedByJetBrains(String vendor) {
    return vendor != null && vendor.trim().equalsIgnoreCase("JetBrains");
  }

  /** Marks the plug-in disabled; true when it was enabled before. */
  public static boolean disablePlugin(com.intellij.openapi.extensions.PluginId id) {
    return disabled.add(id);
  }
}
