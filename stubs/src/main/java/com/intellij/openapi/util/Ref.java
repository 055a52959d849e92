// Stand-in for the host IDE platform's Ref: only the members this project calls.
package com.intellij.openapi.util;

/** A mutable holder of one value. */
public class Ref<T> {
  private T value;

  public Ref() {
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
