// Stand-in for the host IDE platform's ApplicationInfoImpl: the shadow instance of a release (non-EAP) build.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ApplicationInfo;

public class ApplicationInfoImpl extends ApplicationInfo {
  private static final ApplicationInfoImpl shadowInstance = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return shadowInstance;
  }

  public boolean isEAP() {
    return false;
  }
}
