package com.jetbrains.crypto;

public class DeferredSupplier implements java.util.function.Supplier {
  public DeferredSupplier(long key, Object arg) { }
  public Object get() { return null; }
}
