package com.jetbrains.crypto;

/** Supplies a value and may throw the given exception type. */
@FunctionalInterface
public interface ThrowingSupplier<T, E extends Throwable> {
  T get() throws E;
}
