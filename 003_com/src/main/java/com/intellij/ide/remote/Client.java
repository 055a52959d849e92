package com.intellij.ide.remote;

/** A client of the account service. The empty client is signed in to nothing. */
public class Client {
  private static final Client EMPTY = new Client();

  public static Client empty() {
    return EMPTY;
  }
}
