package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

// The editors a client's session has open, each with the synchronizer that sends its state
class BackendEditorHost {
  class EditorSynchronizer(val editor: Editor, private val sendCaretState: (Editor) -> Unit) {
    fun sendInitialCaretState() = sendCaretState(editor)
  }

  private val synchronizers = ConcurrentHashMap<TextControlId, EditorSynchronizer>()

  fun bind(id: TextControlId, synchronizer: EditorSynchronizer) {
    synchronizers[id] = synchronizer
  }

  fun tryGetSynchronizer(id: TextControlId): EditorSynchronizer? = synchronizers[id]

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)

    // The id of the editor's text control, if the session has the editor open
    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? {
      val id = getTextControlId(editor) ?: return null
      return id.takeIf { getInstance(session).tryGetSynchronizer(it) != null }
    }
  }
}
