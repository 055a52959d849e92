package com.intellij.ide.remote;

public class ValueFinder {
  public ValueFinder(Object p0, Object p1, long p2) { }
}
