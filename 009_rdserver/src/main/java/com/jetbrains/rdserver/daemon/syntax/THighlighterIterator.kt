package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

// Walks a list of highlighter entries sorted by start offset
class THighlighterIterator<T>(
  private val items: List<T>,
  private val startOf: (T) -> Int,
  private val endOf: (T) -> Int,
  private val keysOf: (T) -> Array<TextAttributesKey>?,
) {
  private var index = 0

  val current: T get() = items[index]

  val textAttributesKeys: Array<TextAttributesKey>? get() = keysOf(current)

  fun atEnd(): Boolean = index >= items.size

  fun advance() {
    index++
  }

  fun getStart(): Int = startOf(current)

  fun getEnd(): Int = endOf(current)

  fun dispose() {
    index = items.size
  }
}
