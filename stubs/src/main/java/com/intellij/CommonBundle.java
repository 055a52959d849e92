// Stand-in for the host IDE platform's CommonBundle: a key is its own text here.
package com.intellij;

public final class CommonBundle {
  public static String message(String key, Object... params) {
    return key;
  }

  public static String getCancelButtonText() {
    return "Cancel";
  }
}
