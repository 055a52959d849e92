// Stand-in for the host IDE platform's JBDimension: only the members this project calls.
package com.intellij.util.ui;

public class JBDimension extends java.awt.Dimension {
  public JBDimension(int width, int height) { super(width, height); }
}
