// Stand-in for the rd document synchronizers: a document kept in sync with the client.
package com.jetbrains.rd.ide.document

import com.intellij.openapi.editor.Document

interface DocumentSynchronizer {
  val document: Document
}
