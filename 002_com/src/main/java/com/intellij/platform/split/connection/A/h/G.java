package com.intellij.platform.split.connection.A.h;

/** A connection attempt failed for good; the frontend stops trying. */
public class G extends Exception {
  public G(String message) {
    super(message);
  }

  public G(String message, Throwable cause) {
    super(message, cause);
  }
}
