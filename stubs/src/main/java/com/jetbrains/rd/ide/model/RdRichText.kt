// Stand-in for the generated rich-text model: text parts with an optional colour.
package com.jetbrains.rd.ide.model

data class RdTextPart(val text: String, val foreground: Int?)

data class RdRichText(val parts: List<RdTextPart>) {
  val text: String get() = parts.joinToString("") { it.text }
}
