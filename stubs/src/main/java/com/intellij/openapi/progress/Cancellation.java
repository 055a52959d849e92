// Stand-in for the host IDE platform's Cancellation: a non-cancelable section as a closable token.
package com.intellij.openapi.progress;

public final class Cancellation {
  private static final ThreadLocal<Integer> depth = ThreadLocal.withInitial(() -> 0);

  public static AutoCloseable withNonCancelableSection() {
    depth.set(depth.get() + 1);
    return () -> depth.set(depth.get() - 1);
  }

  public static boolean isInNonCancelableSection() {
    return depth.get() > 0;
  }
}
