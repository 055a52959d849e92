// Stand-in for the host IDE platform's BrowserUtil: only the members this project calls.
package com.intellij.ide;

public class BrowserUtil {
  /** Opens the address in the system browser when the desktop supports it. */
  public static void browse(String url) {
    try {
      if (java.awt.Desktop.isDesktopSupported() && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE)) {
        java.awt.Desktop.getDesktop().browse(java.net.URI.create(url));
      }
    }
    catch (java.io.IOException ignored) {
    }
  }
}
