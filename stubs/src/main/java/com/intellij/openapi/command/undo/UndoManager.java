// Stand-in for the host IDE platform's UndoManager: one manager per project, the one made for it.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.project.Project;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class UndoManager {
  private static final Map<Project, UndoManager> managers = new WeakHashMap<>();

  protected UndoManager(Project project) {
    synchronized (managers) {
      managers.put(project, this);
    }
  }

  public static UndoManager getInstance(Project project) {
    synchronized (managers) {
      return managers.get(project);
    }
  }

  public abstract boolean isUndoInProgress();

  public abstract boolean isRedoInProgress();
}
