// Stand-in for the host IDE platform's ApplicationManagerEx: the application is not an integration-test run.
package com.intellij.openapi.application.ex;

public final class ApplicationManagerEx {
  public static boolean isInIntegrationTest() {
    return false;
  }
}
