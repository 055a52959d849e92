package com.intellij.ide.A.F;

/** The licensing record of a session: the product name it is kept under. */
public class y {
  private final String name;
  private final long key;

  public y(String name, long key) {
    this.name = name;
    this.key = key;
  }

  /**
   * Marker read by the licence descriptor's checks before they run. Always null: the checks then take their
   * normal path.
   */
  public static String F() {
    return null;
  }
}
