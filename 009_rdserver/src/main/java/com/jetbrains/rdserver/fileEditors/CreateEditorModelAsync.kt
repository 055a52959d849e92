/*
 * Builds the model for a newly opened file editor with the first registered creator that accepts
 * the session, file and provider, and attaches a synchronizer to the editor. The result pairs the
 * editor id with the model.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.FileEditorIdAndModel
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.util.lifetime.Lifetime

internal suspend fun createEditorModelAsync(fileEditorId: RdFileEditorId,
                                            host: BackendFileEditorHost,
                                            file: VirtualFile,
                                            provider: FileEditorProvider,
                                            editorLifetime: Lifetime,
                                            editorWithProvider: FileEditorWithProvider,
                                            fileEditor: FileEditor
): FileEditorIdAndModel {
  // At least one creator must accept; if none does, the non-null assertion throws.
  val creator = BackendFileEditorModelCreator.EP.findFirstSafe {
    it.accept(host.session, file, provider)
  }!!

  // Model creation and synchronizer registration run together inside one write-intent read action,
  // so the synchronizer is attached before the model is returned.
  val model = writeIntentReadAction {
    val model = creator.createModel(host.session, editorLifetime, editorWithProvider)

    BackendFileEditorHost.setSynchronizer(fileEditor, BackendFileEditorSynchronizer(
      host.session,
      fileEditor,
      fileEditorId,
      model,
      editorLifetime
    ))

    model
  }

  return FileEditorIdAndModel(fileEditorId, model)
}
