package com.intellij.ide.access.ui;

public class OptionsRegistry {
  public static com.intellij.ide.access.ActionContext[] getContexts() { return null; }
}
