package com.intellij.ide.bridge;

public class ConsentSupplier {
  public ConsentSupplier(long key, Object arg, Object arg2, Object arg3) { }
}
