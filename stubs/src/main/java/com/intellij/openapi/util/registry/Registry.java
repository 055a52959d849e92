// Stand-in for the host IDE platform's Registry: a boolean key is read from the system property of that name, false when unset.
package com.intellij.openapi.util.registry;

public final class Registry {
  public static boolean is(String key) {
    return Boolean.getBoolean(key);
  }

  /** The key's system property as a boolean, or the given default when unset. */
  public static boolean is(String key, boolean defaultValue) {
    String value = System.getProperty(key);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  /** The key's system property as an int within [min, max], or the given default when unset or not a number. */
  public static int intValue(String key, int defaultValue, int min, int max) {
    int value = Integer.getInteger(key, defaultValue);
    return value < min || value > max ? defaultValue : value;
  }

  public static RegistryValue get(String key) {
    return RegistryValue.of(key);
  }
}
