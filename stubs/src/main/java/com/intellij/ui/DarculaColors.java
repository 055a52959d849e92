// Stand-in for the host IDE platform's DarculaColors: only the members this project calls.
package com.intellij.ui;

public class DarculaColors {
  public static final java.awt.Color RED = new java.awt.Color(188, 63, 60);
}
