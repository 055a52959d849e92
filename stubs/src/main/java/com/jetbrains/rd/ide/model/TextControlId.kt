// Stand-in for the generated TextControlId: an editor's id on the protocol.
package com.jetbrains.rd.ide.model

data class TextControlId(val documentId: String, val editorId: String)
