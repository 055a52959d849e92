package com.intellij.ide.remote;

public class ValueFinder {
  public ValueFinder(Object arg, Object arg2, long key) { }
}
