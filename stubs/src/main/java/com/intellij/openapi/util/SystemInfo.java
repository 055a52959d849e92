// Stand-in for the host IDE platform's SystemInfo: only the members this project calls.
package com.intellij.openapi.util;

public class SystemInfo {
  private static final String osName = System.getProperty("os.name", "").toLowerCase(java.util.Locale.ROOT);
  public static final boolean isWindows = osName.startsWith("windows");
}
