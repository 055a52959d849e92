// Stand-in for the host IDE platform's RecentProjectsManager: only the listener this project implements.
package com.intellij.ide;

import com.intellij.openapi.project.Project;

public interface RecentProjectsManager {
  interface LastProjectsListener {
    void lastProjectsReopened(Project activeProject);
  }
}
