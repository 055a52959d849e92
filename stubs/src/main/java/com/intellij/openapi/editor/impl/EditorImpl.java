// Stand-in for the host IDE platform's EditorImpl: a text editor with fixed-size cells for positions.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import java.awt.Point;
import javax.swing.JComponent;

public class EditorImpl extends UserDataHolderBase implements Editor {
  private final Document document;
  private final Project project;
  private final EditorComponentImpl contentComponent = new EditorComponentImpl(this);
  private int lineHeight = 16;
  private int charWidth = 8;

  public EditorImpl(Document document, Project project) {
    this.document = document;
    this.project = project;
  }

  public Document getDocument() {
    return document;
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public JComponent getContentComponent() {
    return contentComponent;
  }

  public void setCellSize(int lineHeight, int charWidth) {
    this.lineHeight = lineHeight;
    this.charWidth = charWidth;
  }

  public LogicalPosition xyToLogicalPosition(Point point) {
    return new LogicalPosition(Math.max(0, point.y / lineHeight), Math.max(0, point.x / charWidth));
  }
}
