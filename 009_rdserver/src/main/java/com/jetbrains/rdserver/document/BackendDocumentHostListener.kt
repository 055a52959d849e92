package com.jetbrains.rdserver.document

import com.intellij.openapi.vfs.VirtualFile

// Told when the sync state of a document shared with a client changes
interface BackendDocumentHostListener {
  fun syncStateChanged(file: VirtualFile)
}
