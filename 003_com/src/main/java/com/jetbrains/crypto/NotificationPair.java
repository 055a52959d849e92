package com.jetbrains.crypto;

/** Two values handed back together (for the signer: the data and its signature check). */
public class NotificationPair<A, B> {
  private final A first;
  private final B second;

  public NotificationPair(A first, B second) {
    this.first = first;
    this.second = second;
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }
}
