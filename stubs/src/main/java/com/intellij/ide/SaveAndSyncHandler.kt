// Stand-in for the host IDE platform's SaveAndSyncHandler: its listener and save task.
package com.intellij.ide

abstract class SaveAndSyncHandler {
  interface Listener {
    fun beforeRefresh() {}

    fun beforeSave(task: SaveTask, forceExecuteImmediately: Boolean) {}
  }

  class SaveTask(val forceSavingAllSettings: Boolean = false)
}
