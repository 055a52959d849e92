package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterProperties

// Highlighter registrations sent to the client: the properties a highlighter gets unless told otherwise
object BackendHighlighterRegistrationsHost {
  private const val DEFAULT_LAYER = 5000

  @Suppress("UNUSED_PARAMETER")
  fun createDefaultProperties(key: TextAttributesKey): HighlighterProperties = HighlighterProperties(DEFAULT_LAYER, isExactRange = true)
}

// A text-attributes key as the client names it
fun TextAttributesKey.toModel(): String = externalName
