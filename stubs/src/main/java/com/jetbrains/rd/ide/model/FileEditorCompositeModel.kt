// Stand-in for the generated FileEditorCompositeModel: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

data class OpenWithFocusRequest(val focusEditor: Boolean)

class FileEditorCompositeModel {
  val openWithFocus: Property<OpenWithFocusRequest?> = Property(null)
}
