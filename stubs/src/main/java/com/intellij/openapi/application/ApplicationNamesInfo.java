// Stand-in for the host IDE platform's ApplicationNamesInfo: only the members this project calls.
package com.intellij.openapi.application;

/** The product names of the running host, from the system property idea.product.name. */
public class ApplicationNamesInfo {
  private static final ApplicationNamesInfo instance = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return instance;
  }

  public String getFullProductName() {
    return System.getProperty("idea.product.name", "");
  }
}
