package com.intellij.ide.bridge;

/** Told when the welcome panel shows another card. */
@FunctionalInterface
public interface CardChangeListener {
  void cardChanged(CardKind kind);
}
