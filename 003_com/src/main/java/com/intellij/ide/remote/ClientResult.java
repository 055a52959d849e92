package com.intellij.ide.remote;

/** The outcome of an account-service request: the client it produced, or the failure. */
public class ClientResult<T> {
  private final long key;
  private final T client;
  private final Throwable failure;

  public ClientResult(long key, T client, Throwable failure) {
    this.key = key;
    this.client = client;
    this.failure = failure;
  }

  public T getClient() {
    return client;
  }

  public Throwable getFailure() {
    return failure;
  }
}
