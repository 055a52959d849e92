package com.intellij.ide.remote.proxy;

/** Holds the current value of one model entry. */
public class Ref2<T> {
  private volatile T value;

  public Ref2(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }

  public void setValue(T value) {
    this.value = value;
  }
}
