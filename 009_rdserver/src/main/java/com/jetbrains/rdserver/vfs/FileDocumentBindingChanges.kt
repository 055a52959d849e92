/*
 * Builds a file-document binding listener that turns binding changes for one file into Unit
 * signals on a producer channel.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.fileEditor.impl.FileDocumentBindingListener
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.channels.ProducerScope

internal fun ProducerScope<Unit>.fileDocumentBindingChanges(virtualFile: VirtualFile): FileDocumentBindingListener {
    // Emit an initial change before listening
    trySend(Unit)

    // Because the initial Unit is already queued, collectors react once to the current binding
    // before any real change.
    return FileDocumentBindingChangesListener(virtualFile, this)
}
