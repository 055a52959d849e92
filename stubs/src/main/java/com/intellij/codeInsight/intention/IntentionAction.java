// Stand-in for the host IDE platform's IntentionAction: only the members this project calls.
package com.intellij.codeInsight.intention;

public interface IntentionAction {
  String getText();
}
