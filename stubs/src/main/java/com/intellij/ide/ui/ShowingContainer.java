// Stand-in for the host IDE platform's ShowingContainer: a hidden container that makes detached components count as showing.
package com.intellij.ide.ui;

import com.intellij.openapi.project.Project;
import java.util.Map;
import java.util.WeakHashMap;
import javax.swing.JPanel;

public class ShowingContainer extends JPanel {
  private static final Map<Project, ShowingContainer> containers = new WeakHashMap<>();
  private static final ShowingContainer global = new ShowingContainer();

  public static ShowingContainer getInstance(Project project) {
    if (project == null) return global;
    synchronized (containers) {
      return containers.computeIfAbsent(project, p -> new ShowingContainer());
    }
  }
}
