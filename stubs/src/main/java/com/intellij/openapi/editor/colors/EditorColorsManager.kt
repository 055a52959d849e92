// Stand-in for the host IDE platform's EditorColorsManager: the global colour scheme.
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic

class EditorColorsManager {
  val globalScheme: EditorColorsScheme = EditorColorsScheme(FontPreferences("Monospaced", null, null, emptyMap()))

  companion object {
    @JvmField
    val TOPIC: Topic<EditorColorsListener> = Topic("EditorColorsListener", EditorColorsListener::class.java)

    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}
