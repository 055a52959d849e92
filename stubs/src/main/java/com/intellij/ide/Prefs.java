// Stand-in for the host IDE platform's Prefs: only the members this project calls.
package com.intellij.ide;

import java.util.prefs.Preferences;

/** Application preferences, kept in the user's Java preferences. */
public class Prefs {
  private static final Preferences node = Preferences.userRoot().node("com/intellij/ide");

  public static String get(String key, String defaultValue) {
    return node.get(key, defaultValue);
  }

  public static void put(String key, String value) {
    if (value == null) node.remove(key);
    else node.put(key, value);
  }

  public static void remove(String key) {
    node.remove(key);
  }
}
