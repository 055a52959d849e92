// Stand-in for the host IDE platform's ProjectUtilService: focuses the project's own frame.
package com.intellij.ide.impl;

import com.intellij.openapi.project.Project;

public class ProjectUtilService {
  protected final Project project;

  public ProjectUtilService(Project project) {
    this.project = project;
  }

  public void focusProjectWindow(boolean stealFocusIfAppInactive) {
  }
}
