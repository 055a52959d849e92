// Stand-in for the host IDE platform's splash manager: only the members this project calls.
package com.intellij.platform.ide.bootstrap;

/** The start-up splash screen. This stand-in shows none, so there is nothing to hide. */
public final class SplashManagerKt {
  public static void hideSplash() {
  }

  public static void hideSplashBeforeShow(java.awt.Window window) {
  }
}
