package com.intellij.platform.split.connection.A.h;

/** A connection attempt failed in a way the frontend retries. */
public class A extends Exception {
  public A(String message) {
    super(message);
  }

  public A(String message, Throwable cause) {
    super(message, cause);
  }
}
