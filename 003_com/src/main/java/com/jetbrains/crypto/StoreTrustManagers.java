package com.jetbrains.crypto;

public class StoreTrustManagers implements java.util.function.Supplier {
  public StoreTrustManagers(long p0, Object p1, Object p2) { }
  public Object get() { return null; }
}
