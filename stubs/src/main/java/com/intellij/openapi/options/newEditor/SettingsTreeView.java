// Stand-in for the host IDE platform's SettingsTreeView: only the members this project calls.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

public final class SettingsTreeView {
  /** The project a configurable belongs to; project-level pages are not told apart here. */
  public static Project prepareProject(Project project, Configurable configurable) {
    return project;
  }
}
