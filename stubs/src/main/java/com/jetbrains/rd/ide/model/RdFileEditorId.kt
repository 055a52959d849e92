// Stand-in for the generated RdFileEditorId: a file editor's id on the protocol.
package com.jetbrains.rd.ide.model

data class RdFileEditorId(val value: Int)
