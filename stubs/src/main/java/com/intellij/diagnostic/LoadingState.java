// Stand-in for the host IDE platform's LoadingState: only the members this project calls.
package com.intellij.diagnostic;

/** Start-up phases of the host. This stand-in has no start-up: every phase counts as reached. */
public enum LoadingState {
  APP_READY;

  public boolean isOccurred() {
    return true;
  }
}
