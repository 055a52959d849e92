// Stand-in for the host IDE platform's HintManager: no hints are shown here.
package com.intellij.codeInsight.hint;

public class HintManager {
  private static final HintManager instance = new HintManager();

  public static HintManager getInstance() {
    return instance;
  }

  public void hideAllHints() {
  }
}
