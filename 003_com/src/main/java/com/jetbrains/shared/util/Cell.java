package com.jetbrains.shared.util;

/** A mutable cell holding one value. */
public class Cell<T> {
  private final long key;
  private volatile T value;

  public Cell(long key, T value) {
    this.key = key;
    this.value = value;
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
