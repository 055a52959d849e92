package com.intellij.ide.remote.consent;

public class NamedValue {
  public NamedValue(Object arg, Object arg2) { }
}
