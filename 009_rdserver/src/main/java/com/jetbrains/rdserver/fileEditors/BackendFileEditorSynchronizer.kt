package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.util.lifetime.Lifetime

// Binds a host file editor to its model on the client for the editor's lifetime
class BackendFileEditorSynchronizer(
  val session: ClientProjectSession,
  val fileEditor: FileEditor,
  val fileEditorId: RdFileEditorId,
  val model: FileEditorModel,
  val lifetime: Lifetime,
) {
  init {
    BackendFileEditorHost.getInstance(session).putEditor(fileEditorId, fileEditor)
    lifetime.onTermination { BackendFileEditorHost.getInstance(session).removeEditor(fileEditorId) }
  }
}
