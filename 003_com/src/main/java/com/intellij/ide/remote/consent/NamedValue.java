package com.intellij.ide.remote.consent;

public class NamedValue {
  public NamedValue(Object p0, Object p1) { }
}
