package com.jetbrains.h.h;

/** A message with a title. */
public class d<A, B> {
  private final A title;
  private final B message;

  public d(A title, B message) {
    this.title = title;
    this.message = message;
  }

  public A getTitle() {
    return title;
  }

  public B getMessage() {
    return message;
  }
}
