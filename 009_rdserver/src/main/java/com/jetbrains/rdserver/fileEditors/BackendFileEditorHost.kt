/*
 * Keeps, for one client project session, a thread-safe map from file editor ids to the editors
 * that session has open, and attaches a synchronizer to each editor through the editor's user
 * data. getInstance looks the host up as a service of the session.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.RdFileEditorId
import java.util.concurrent.ConcurrentHashMap

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
fun getClientIdByFileEditor(editor: FileEditor): ClientId {
  // editors not bound to any client belong to the local one
  return ClientFileEditorManager.getClientId(editor) ?: ClientId.localId
}

// The file editors a client has open in a project, by id
class BackendFileEditorHost(val session: ClientProjectSession) {
  /**
   * Concurrent map, so ids can be added, looked up and removed from different threads without
   * extra locking.
   */
  private val editors = ConcurrentHashMap<RdFileEditorId, FileEditor>()

  /**
   * A second put with the same id replaces the earlier editor.
   */
  fun putEditor(id: RdFileEditorId, editor: FileEditor) {
    editors[id] = editor
  }

  fun getEditor(id: RdFileEditorId): FileEditor? = editors[id]

  fun removeEditor(id: RdFileEditorId) {
    editors.remove(id)
  }

  companion object {
    fun getInstance(session: ClientProjectSession): BackendFileEditorHost =
      session.getService(BackendFileEditorHost::class.java)

    private val synchronizerKey = Key.create<BackendFileEditorSynchronizer>("BackendFileEditorSynchronizer")

    /**
     * Null when setSynchronizer was never called for this editor.
     */
    fun getSynchronizer(fileEditor: FileEditor): BackendFileEditorSynchronizer? = fileEditor.getUserData(synchronizerKey)

    fun setSynchronizer(fileEditor: FileEditor, synchronizer: BackendFileEditorSynchronizer) {
      fileEditor.putUserData(synchronizerKey, synchronizer)
    }
  }
}
