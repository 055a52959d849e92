package com.intellij.ide.bridge;

public class ConsentSupplier {
  public ConsentSupplier(long p0, Object p1, Object p2, Object p3) { }
}
