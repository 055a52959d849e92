package com.jetbrains.crypto;

public class StoreTrustManagers implements java.util.function.Supplier {
  public StoreTrustManagers(long key, Object arg, Object arg2) { }
  public Object get() { return null; }
}
