// Stand-in for the host IDE platform's IdeBundle: only the members this project calls.
package com.intellij.ide;

public class IdeBundle {
  /** The message text for a key: this stand-in has no bundle and answers with the key. */
  public static String message(Object p0) { return String.valueOf(p0); }

  /** The message text for a key with one parameter: the key followed by the parameter. */
  public static String message(Object p0, Object p1) { return p0 + " " + p1; }
}
