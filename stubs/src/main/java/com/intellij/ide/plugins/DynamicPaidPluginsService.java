// Stand-in for the host IDE platform's DynamicPaidPluginsService: only the members this project calls.
package com.intellij.ide.plugins;

public class DynamicPaidPluginsService {
  private static final DynamicPaidPluginsService instance = new DynamicPaidPluginsService();

  public static DynamicPaidPluginsService getInstance() {
    return instance;
  }

  /** Loads the paid plug-ins that were held back: this stand-in holds none back. */
  public void loadPaidPlugins() {
  }
}
