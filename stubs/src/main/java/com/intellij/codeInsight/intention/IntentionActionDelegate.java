// Stand-in for the host IDE platform's IntentionActionDelegate: an intention wrapping another.
package com.intellij.codeInsight.intention;

public interface IntentionActionDelegate {
  IntentionAction getDelegate();

  static IntentionAction unwrap(IntentionAction action) {
    IntentionAction current = action;
    while (current instanceof IntentionActionDelegate delegate) current = delegate.getDelegate();
    return current;
  }
}
