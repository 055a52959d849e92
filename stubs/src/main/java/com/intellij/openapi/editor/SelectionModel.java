// Stand-in for the host IDE platform's SelectionModel: the selected range.
package com.intellij.openapi.editor;

public class SelectionModel {
  private int selectionStart;
  private int selectionEnd;

  public void setSelection(int start, int end) {
    selectionStart = Math.min(start, end);
    selectionEnd = Math.max(start, end);
  }

  public int getSelectionStart() {
    return selectionStart;
  }

  public int getSelectionEnd() {
    return selectionEnd;
  }

  public boolean hasSelection() {
    return selectionEnd > selectionStart;
  }
}
