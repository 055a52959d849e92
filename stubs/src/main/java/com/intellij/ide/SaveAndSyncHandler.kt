// Stand-in for the host IDE platform's SaveAndSyncHandler: its listener and save task.
package com.intellij.ide

import com.intellij.openapi.project.Project

abstract class SaveAndSyncHandler {
  interface Listener {
    fun beforeRefresh() {}

    fun beforeSave(task: SaveTask, forceExecuteImmediately: Boolean) {}
  }

  class SaveTask(val project: Project? = null, val forceSavingAllSettings: Boolean = false)
}
