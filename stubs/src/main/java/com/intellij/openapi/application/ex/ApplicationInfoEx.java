// Stand-in for the host IDE platform's ApplicationInfoEx: only the members this project calls.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

import java.util.Calendar;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public abstract Calendar getBuildTime();

  public abstract boolean isEAP();

  /** The build date of the major release: this stand-in takes the build time. */
  public Calendar getMajorReleaseBuildDate() {
    return getBuildTime();
  }
}
