// Stand-in for the host IDE platform's Registry: a boolean key is read from the system property of that name, false when unset.
package com.intellij.openapi.util.registry;

public final class Registry {
  public static boolean is(String key) {
    return Boolean.getBoolean(key);
  }
}
