// Stand-in for the host IDE platform's StatusBar: only the members this project calls.
package com.intellij.openapi.wm;

import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.project.Project;

public interface StatusBar {
  Project getProject();

  FileEditor getCurrentEditor();
}
