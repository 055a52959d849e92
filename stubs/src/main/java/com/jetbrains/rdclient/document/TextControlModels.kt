// Stand-in for the rd client's editor-to-model link: the text control model bound to an editor.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlModel

private val TEXT_CONTROL_MODEL: Key<TextControlModel> = Key.create("rdclient.textControlModel")

fun Editor.getTextControlModel(): TextControlModel? = getUserData(TEXT_CONTROL_MODEL)

fun Editor.bindTextControlModel(model: TextControlModel?) = putUserData(TEXT_CONTROL_MODEL, model)
