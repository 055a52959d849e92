// Stand-in for the host IDE platform's HttpConfigurable: only the members this project calls.
package com.intellij.util.net;

/** The proxy settings. This stand-in has no settings page: editing changes nothing. */
public class HttpConfigurable {
  public static boolean editConfigurable(javax.swing.JComponent parent) {
    return false;
  }
}
