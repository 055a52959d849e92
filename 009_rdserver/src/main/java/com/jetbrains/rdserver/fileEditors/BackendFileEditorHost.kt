package com.jetbrains.rdserver.fileEditors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.FileEditor

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
fun getClientIdByFileEditor(editor: FileEditor): ClientId {
  // editors not bound to any client belong to the local one
  return ClientFileEditorManager.getClientId(editor) ?: ClientId.localId
}

// The file editors a client has open in a project, by id
class BackendFileEditorHost(val session: com.intellij.openapi.client.ClientProjectSession) {
  private val editors = java.util.concurrent.ConcurrentHashMap<com.jetbrains.rd.ide.model.RdFileEditorId, FileEditor>()

  fun putEditor(id: com.jetbrains.rd.ide.model.RdFileEditorId, editor: FileEditor) {
    editors[id] = editor
  }

  fun getEditor(id: com.jetbrains.rd.ide.model.RdFileEditorId): FileEditor? = editors[id]

  fun removeEditor(id: com.jetbrains.rd.ide.model.RdFileEditorId) {
    editors.remove(id)
  }

  companion object {
    fun getInstance(session: com.intellij.openapi.client.ClientProjectSession): BackendFileEditorHost =
      session.getService(BackendFileEditorHost::class.java)

    private val synchronizerKey = com.intellij.openapi.util.Key.create<BackendFileEditorSynchronizer>("BackendFileEditorSynchronizer")

    fun getSynchronizer(fileEditor: FileEditor): BackendFileEditorSynchronizer? = fileEditor.getUserData(synchronizerKey)

    fun setSynchronizer(fileEditor: FileEditor, synchronizer: BackendFileEditorSynchronizer) {
      fileEditor.putUserData(synchronizerKey, synchronizer)
    }
  }
}
