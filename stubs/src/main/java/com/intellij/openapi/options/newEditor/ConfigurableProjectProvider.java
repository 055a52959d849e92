// Stand-in for the host IDE platform's ConfigurableProjectProvider.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.project.Project;

public interface ConfigurableProjectProvider {
  Project getProject();
}
