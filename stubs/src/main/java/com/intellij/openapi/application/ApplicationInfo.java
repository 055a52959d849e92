// Stand-in for the host IDE platform's ApplicationInfo: the build of the running host, read from the system property idea.build.number.
package com.intellij.openapi.application;

import com.intellij.openapi.util.BuildNumber;

public class ApplicationInfo {
  private static final ApplicationInfo instance = new ApplicationInfo();

  public static ApplicationInfo getInstance() {
    return instance;
  }

  public BuildNumber getBuild() {
    return BuildNumber.fromString(System.getProperty("idea.build.number", ""));
  }
}
