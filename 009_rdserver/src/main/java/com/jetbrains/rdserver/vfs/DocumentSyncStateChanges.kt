/*
 * Adapts a Unit producer scope into a document host listener for one virtual file, which callers
 * register so that sync-state changes become flow signals.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.document.BackendDocumentHostListener
import kotlinx.coroutines.channels.ProducerScope

internal fun ProducerScope<Unit>.documentSyncStateChanges(virtualFile: VirtualFile): BackendDocumentHostListener =
  DocumentSyncStateChangesCollector(virtualFile, this)
