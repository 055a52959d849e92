// Stand-in for the rd PatchEngineDocumentSynchronizer: sends the document's text as its first change.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document

open class PatchEngineDocumentSynchronizer(override val document: Document, private val send: (String) -> Unit) : DocumentSynchronizer {
  fun sendInitialTextChange() = send(document.text)
}
