// Stand-in for the host IDE platform's FontPreferences: the editor font family, sub-families and sizes.
package com.intellij.openapi.editor.colors

class FontPreferences(
  val fontFamily: String,
  val regularSubFamily: String?,
  val boldSubFamily: String?,
  private val sizes: Map<String, Float>,
) {
  fun getSize2D(fontFamily: String): Float = sizes[fontFamily] ?: DEFAULT_FONT_SIZE

  companion object {
    const val DEFAULT_FONT_SIZE: Float = 13f
  }
}
