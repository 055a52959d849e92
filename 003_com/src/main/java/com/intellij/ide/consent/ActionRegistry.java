package com.intellij.ide.consent;

public interface ActionRegistry {
  default String getPluginName(com.intellij.ide.licensing.ActionKind kind) { return null; }
  default void refreshPlugin(long key, com.intellij.ide.licensing.ActionKind kind) { }
  default void updateState(long key, boolean isVisible) { }
}
