package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.bind

// The project's undo manager on the backend: tracks undo/redo in progress and whether a client's request is being processed
class BackendUndoManager(project: Project) : UndoManager(project) {
  @Volatile private var undoInProgress = false
  @Volatile private var redoInProgress = false
  @Volatile private var frontendRequestProcessing = false

  override fun isUndoInProgress(): Boolean = undoInProgress

  override fun isRedoInProgress(): Boolean = redoInProgress

  fun isFrontendRequestProcessing(): Boolean = frontendRequestProcessing

  fun <T> undo(action: () -> T): T = inProgress({ undoInProgress = it }, action)

  fun <T> redo(action: () -> T): T = inProgress({ redoInProgress = it }, action)

  fun <T> processFrontendRequest(action: () -> T): T = inProgress({ frontendRequestProcessing = it }, action)

  // The id under which the session knows the document's file
  fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = docRef.file?.bind(session)

  private inline fun <T> inProgress(flag: (Boolean) -> Unit, action: () -> T): T {
    flag(true)
    try {
      return action()
    }
    finally {
      flag(false)
    }
  }
}
