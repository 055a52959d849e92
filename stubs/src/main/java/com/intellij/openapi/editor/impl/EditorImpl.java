// Stand-in for the host IDE platform's EditorImpl: a text editor with fixed-size cells for positions.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import java.awt.Point;
import javax.swing.JComponent;

public class EditorImpl extends UserDataHolderBase implements Editor {
  private final Project project;
  private final EditorComponentImpl contentComponent = new EditorComponentImpl(this);
  private int lineHeight = 16;
  private int charWidth = 8;

  private final com.intellij.openapi.editor.CaretModel caretModel = new com.intellij.openapi.editor.CaretModel();
  private final com.intellij.openapi.editor.SelectionModel selectionModel = new com.intellij.openapi.editor.SelectionModel();
  private final javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(contentComponent);
  private com.intellij.openapi.editor.EditorKind editorKind = com.intellij.openapi.editor.EditorKind.UNTYPED;

  public com.intellij.openapi.editor.CaretModel getCaretModel() {
    return caretModel;
  }

  public com.intellij.openapi.editor.SelectionModel getSelectionModel() {
    return selectionModel;
  }

  public javax.swing.JScrollPane getScrollPane() {
    return scrollPane;
  }

  /** The outermost component of the editor: its scroll pane. */
  public JComponent getComponent() {
    return scrollPane;
  }

  public com.intellij.openapi.editor.EditorKind getEditorKind() {
    return editorKind;
  }

  public void suppressPainting(boolean suppress) {
  }

  public EditorImpl(Project project) {
    this.project = project;
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public JComponent getContentComponent() {
    return contentComponent;
  }

  public LogicalPosition xyToLogicalPosition(Point point) {
    return new LogicalPosition(Math.max(0, point.y / lineHeight), Math.max(0, point.x / charWidth));
  }
}
