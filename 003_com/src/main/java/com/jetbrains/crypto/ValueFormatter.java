package com.jetbrains.crypto;

/** Chooses which bean properties are written out. */
@FunctionalInterface
public interface ValueFormatter {
  /** Writes every property. */
  ValueFormatter DEFAULT = property -> true;

  boolean accept(Object property);
}
