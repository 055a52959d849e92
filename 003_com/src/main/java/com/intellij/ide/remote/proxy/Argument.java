package com.intellij.ide.remote.proxy;

/** The key of one value in a {@link RemoteModelProxy}. */
public class Argument<T> {
  /** Marker the proxy reads before it stores or reports; non-null keeps its normal path. */
  public static String getMarker() {
    return "";
  }
}
