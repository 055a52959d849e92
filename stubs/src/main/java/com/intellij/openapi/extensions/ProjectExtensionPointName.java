// Stand-in for the host IDE platform's ProjectExtensionPointName: extensions registered under a name, the same for every project here.
package com.intellij.openapi.extensions;

import com.intellij.openapi.project.Project;
import java.util.List;

public final class ProjectExtensionPointName<T> {
  private final ExtensionPointName<T> point;

  public ProjectExtensionPointName(String name) {
    point = new ExtensionPointName<>(name);
  }

  public List<T> getExtensions(Project project) {
    return point.getExtensionList();
  }
}
