package com.intellij.ide.remote;

public class ValuesCollector {
  public ValuesCollector(Object[] arg, long key, Object arg2) { }
}
