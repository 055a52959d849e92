// Stand-in for the host IDE platform's ShowSettingsUtil: settings dialogs cannot be shown without the IDE.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;

public class ShowSettingsUtil {
  private static final ShowSettingsUtil instance = new ShowSettingsUtil();

  public static ShowSettingsUtil getInstance() {
    return instance;
  }

  public void showSettingsDialog(Project project, ConfigurableGroup... groups) {
    throw new UnsupportedOperationException("settings dialog needs the IDE");
  }

  public boolean editConfigurable(Project project, Configurable configurable) {
    throw new UnsupportedOperationException("settings dialog needs the IDE");
  }
}
