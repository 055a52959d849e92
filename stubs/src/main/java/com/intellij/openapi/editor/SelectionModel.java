// Stand-in for the host IDE platform's SelectionModel: where an editor's selection is set; nothing here reads it back.
package com.intellij.openapi.editor;

public class SelectionModel {
  public void setSelection(int start, int end) {
  }
}
