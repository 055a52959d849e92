package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rdserver.daemon.syntax.THighlighterIterator
import com.jetbrains.rdserver.daemon.syntax.calculateDiff
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private data class H(val start: Int, val end: Int, val key: String)

  private fun iterator(vararg items: H) =
    THighlighterIterator(items.toList(), { it.start }, { it.end }, { arrayOf(TextAttributesKey.createTextAttributesKey(it.key)) })

  @Test
  fun `changed and added highlighters are reported, unchanged ones are not`() {
    val same = H(0, 5, "KEYWORD")
    val recoloured = H(10, 15, "STRING")
    val added = H(20, 25, "KEYWORD")
    val (removed, new) = calculateDiff(iterator(same, H(10, 15, "KEYWORD")), iterator(same, recoloured, added))
    assertEquals(listOf(H(10, 15, "KEYWORD")), removed)
    assertEquals(listOf(recoloured, added), new)

    val (gone, none) = calculateDiff(iterator(same), iterator())
    assertEquals(listOf(same), gone)
    assertEquals(emptyList<H>(), none)
  }
}
