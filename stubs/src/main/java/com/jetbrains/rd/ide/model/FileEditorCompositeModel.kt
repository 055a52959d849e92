// Stand-in for the generated FileEditorCompositeModel: only the members this project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.Property

class OpenWithFocusRequest

class FileEditorCompositeModel {
  val openWithFocus: Property<OpenWithFocusRequest?> = Property(null)
}
