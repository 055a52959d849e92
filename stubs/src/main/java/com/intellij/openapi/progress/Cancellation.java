// Stand-in for the host IDE platform's Cancellation: a non-cancelable section as a closable token; nothing here cancels.
package com.intellij.openapi.progress;

public final class Cancellation {
  public static AutoCloseable withNonCancelableSection() {
    return () -> {};
  }
}
