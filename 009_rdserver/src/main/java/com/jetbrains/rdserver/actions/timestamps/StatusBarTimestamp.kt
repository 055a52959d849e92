/*
 * Supplies the status bar as action data on the backend, keyed by the platform's status bar data
 * key and carrying an optional file editor id in its model. Each call to getData builds a mock
 * status bar for the session's project, attached to the editor resolved from that id when one
 * applies.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost

class StatusBarTimestamp(private val session: ClientProjectSession, fileEditorId: RdFileEditorId?): ActionTimestamp<StatusBarTimestampModel>(NAME, StatusBarTimestampModel(fileEditorId)) {
  companion object {
    /**
     * The key reuses the name of PlatformDataKeys.STATUS_BAR, so this timestamp answers requests
     * for that standard data key.
     */
    val NAME = ActionTimestampKey<StatusBarTimestamp, StatusBarTimestampModel>(PlatformDataKeys.STATUS_BAR.name)
  }

  override fun getData(): StatusBar? {
    val timestamps = ProjectTimestamp.getTimestamps()
    // The editor is only looked up when no project timestamps are present
    val fileEditorId = if (timestamps == null) model.fileEditorId else null
    // Inside with(session), `this` is the client project session, which resolves the editor host
    // and supplies `project`.
    return with(session) {
      val editor = if (fileEditorId != null) BackendFileEditorHost.getInstance(this).getEditor(fileEditorId) else null
      // A new mock status bar is built on every call, and its editor is null when no id was used.
      BackendMockStatusBar(project, editor)
    }
  }
}
