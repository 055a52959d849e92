package com.intellij.ide.remote;

public class ValuesCollector {
  public ValuesCollector(Object[] p0, long p1, Object p2) { }
}
