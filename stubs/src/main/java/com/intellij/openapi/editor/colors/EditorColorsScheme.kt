// Stand-in for the host IDE platform's EditorColorsScheme: the scheme's editor font preferences.
package com.intellij.openapi.editor.colors

class EditorColorsScheme(val fontPreferences: FontPreferences) {
  private val attributes = java.util.concurrent.ConcurrentHashMap<TextAttributesKey, com.intellij.openapi.editor.markup.TextAttributes>()

  /** The key whose attributes are these, if the scheme has one. */
  fun tryRecoverKey(value: com.intellij.openapi.editor.markup.TextAttributes?): TextAttributesKey? =
    if (value == null) null else attributes.entries.firstOrNull { it.value == value }?.key
}
