// Stand-in for the host IDE platform's CaretModel: the caret offset.
package com.intellij.openapi.editor;

public class CaretModel {
  private int offset;

  public int getOffset() {
    return offset;
  }
}
