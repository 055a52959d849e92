// Stand-in for the host IDE platform's ThreeState.
package com.intellij.util;

public enum ThreeState {
  YES, NO, UNSURE
}
