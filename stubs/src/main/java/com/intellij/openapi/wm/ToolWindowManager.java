// Stand-in for the host IDE platform's ToolWindowManager: one manager per project, the one made for it.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class ToolWindowManager {
  private static final Map<Project, ToolWindowManager> managers = new WeakHashMap<>();

  protected ToolWindowManager(Project project) {
    synchronized (managers) {
      managers.put(project, this);
    }
  }

  public static ToolWindowManager getInstance(Project project) {
    synchronized (managers) {
      return managers.get(project);
    }
  }

  public abstract ToolWindow getToolWindow(String id);

  public abstract Set<String> getToolWindowIds();
}
