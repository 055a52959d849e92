// Stand-in for the host IDE platform's VisualPosition.
package com.intellij.openapi.editor;

public final class VisualPosition {
  public final int line;
  public final int column;
  public final boolean leansRight;

  public VisualPosition(int line, int column, boolean leansRight) {
    this.line = line;
    this.column = column;
    this.leansRight = leansRight;
  }
}
