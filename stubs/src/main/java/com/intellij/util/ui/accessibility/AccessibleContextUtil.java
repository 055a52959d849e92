// Stand-in for the host IDE platform's AccessibleContextUtil: only the members this project calls.
package com.intellij.util.ui.accessibility;

public class AccessibleContextUtil {
  /** Joins the non-empty parts with the separator. */
  public static String combineAccessibleStrings(String first, String separator, String second) {
    if (first == null || first.isEmpty()) return second;
    if (second == null || second.isEmpty()) return first;
    return first + separator + second;
  }
}
