// Stand-in for the host IDE platform's Settings: the settings dialog's data, found under its key.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import java.util.List;

public class Settings {
  public static final DataKey<Settings> KEY = DataKey.create("SettingsEditor");

  public Settings(List<ConfigurableGroup> groups) {
  }

  /** Selecting a page is up to the dialog; there is none here. */
  public void select(Configurable configurable) {
  }
}
