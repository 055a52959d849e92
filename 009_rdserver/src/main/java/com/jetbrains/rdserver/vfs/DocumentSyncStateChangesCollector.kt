package com.jetbrains.rdserver.vfs

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope

// Sends a change for each sync-state change of the one file
internal class DocumentSyncStateChangesCollector(
  private val virtualFile: VirtualFile,
  private val scope: ProducerScope<Unit>,
) : BackendDocumentHostListener {
  override fun syncStateChanged(file: VirtualFile) {
    if (file == virtualFile) scope.trySend(Unit)
  }
}
