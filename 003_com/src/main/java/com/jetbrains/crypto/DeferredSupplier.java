package com.jetbrains.crypto;

public class DeferredSupplier implements java.util.function.Supplier {
  public DeferredSupplier(long p0, Object p1) { }
  public Object get() { return null; }
}
