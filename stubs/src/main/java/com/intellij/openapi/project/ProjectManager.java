// Stand-in for the host IDE platform's ProjectManager: the default project and the open ones.
package com.intellij.openapi.project;

import java.util.ArrayList;
import java.util.List;

public class ProjectManager {
  private static volatile ProjectManager instance;

  private final Project defaultProject = () -> "Default";
  private final List<Project> openProjects = new ArrayList<>();

  public static ProjectManager getInstance() {
    ProjectManager result = instance;
    if (result == null) {
      synchronized (ProjectManager.class) {
        if (instance == null) instance = new ProjectManager();
        result = instance;
      }
    }
    return result;
  }

  public static ProjectManager getInstanceIfCreated() {
    return instance;
  }

  public Project getDefaultProject() {
    return defaultProject;
  }

  public Project[] getOpenProjects() {
    return openProjects.toArray(new Project[0]);
  }
}
