// Stand-in for the host IDE platform's Ref: only the members this project calls.
package com.intellij.openapi.util;

/** A mutable holder of one value. */
public class Ref<T> {
  private T value;

  public Ref() {
  }

  public Ref(T value) {
    this.value = value;
  }

  public static <T> Ref<T> create(T value) {
    return new Ref<>(value);
  }

  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
  }
}
