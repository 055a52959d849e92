package com.intellij.ide.A.x;

import java.util.function.Supplier;

/** A lazily supplied value (the project a licensed session runs for). */
public class Ax {
  private final Supplier<?> supplier;

  public Ax(Supplier<?> supplier) {
    this.supplier = supplier;
  }

  public Object get() {
    return supplier.get();
  }
}
