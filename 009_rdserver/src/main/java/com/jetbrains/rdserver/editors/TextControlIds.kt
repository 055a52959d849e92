package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlId

private val textControlIdKey = Key.create<TextControlId>("BackendTextControlId")

// The id of the editor's text control on the client, once the editor is bound to one
fun getTextControlId(editor: Editor): TextControlId? = editor.getUserData(textControlIdKey)

fun setTextControlId(editor: Editor, id: TextControlId) = editor.putUserData(textControlIdKey, id)
