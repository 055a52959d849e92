// Stand-in for the host IDE platform's CustomizableIntentionAction.
package com.intellij.codeInsight.intention;

public interface CustomizableIntentionAction extends IntentionAction {
  default boolean isShowIcon() {
    return true;
  }

  default boolean isSelectable() {
    return true;
  }

  default boolean isShowSubmenu() {
    return true;
  }

  default String getTooltipText() {
    return null;
  }
}
