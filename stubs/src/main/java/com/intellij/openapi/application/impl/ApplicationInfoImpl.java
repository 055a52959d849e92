// Stand-in for the host IDE platform's ApplicationInfoImpl: the shadow instance of a release (non-EAP) build.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

public class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl shadowInstance = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return shadowInstance;
  }

  @Override
  public boolean isEAP() {
    return false;
  }

  private final java.util.Calendar buildTime = java.util.Calendar.getInstance();

  public String getVersionName() {
    return getClass().getPackage().getName();
  }

  /** When this build was made: this stand-in takes the time the class was first used. */
  @Override
  public java.util.Calendar getBuildTime() {
    return (java.util.Calendar) buildTime.clone();
  }
}
