/*
 * Publishes an open-with-focus request by setting the openWithFocus property of a composite editor
 * model.
 */
package com.jetbrains.rdserver.fileEditors

import com.jetbrains.rd.ide.model.FileEditorCompositeModel
import com.jetbrains.rd.ide.model.OpenWithFocusRequest

internal fun setOpenWithFocus(model: FileEditorCompositeModel, openRequest: OpenWithFocusRequest) {
  model.openWithFocus.set(openRequest)
}
