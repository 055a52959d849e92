package com.intellij.ide.bridge;

/** The cards of the welcome panel. */
public enum CardKind {
  ;

  /** Flag the consent launcher reads before it decides; 0 keeps its normal path. */
  public static int getState() {
    return 0;
  }

  /** Flag the consent launcher reads before it opens a window; 0 keeps its normal path. */
  public static int getMode() {
    return 0;
  }
}
