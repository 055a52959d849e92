/*
 * Compares two position-sorted highlighter sequences and returns the entries found only on one
 * side or changed between sides, and drains an iterator into a list. The user-data property keeps
 * an array of attribute keys on each range highlighter.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

internal var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

// Walks both sorted iterators together and collects the entries that exist on one side only
// or whose range or attributes differ between the two sides.
fun <TOld, TNew> calculateDiff(
  old: THighlighterIterator<TOld>,
  new: THighlighterIterator<TNew>
): Pair<List<TOld>, List<TNew>> {
  val partialOldList = mutableListOf<TOld>()
  val partialNewList = mutableListOf<TNew>()

  while (!old.atEnd() || !new.atEnd()) {
    // Old entries starting before the current new entry have no new counterpart, so they are
    // collected.
    while (!old.atEnd() && (new.atEnd() || old.getStart() < new.getStart())) {
      partialOldList.add(old.current)
      old.advance()
    }

    // For example, old [0,10] and new [0,5]: the new entry ends first and is collected.
    while (!new.atEnd() && (old.atEnd() || old.getEnd() > new.getEnd())) {
      partialNewList.add(new.current)
      new.advance()
    }

    // Once either side is exhausted, the outer loop drains the other through the loops above.
    if (old.atEnd() || new.atEnd()) continue

    // Matching range and attribute keys means unchanged, so neither is recorded.
    if (old.getStart() != new.getStart() || old.getEnd() != new.getEnd() || !(old.textAttributesKeys contentEquals new.textAttributesKeys)) {
      partialOldList.add(old.current)
      partialNewList.add(new.current)
    }
    new.advance()
    old.advance()
  }

  assert(old.atEnd() && new.atEnd())

  return Pair(partialOldList, partialNewList)
}

fun <T> THighlighterIterator<T>.toList(): List<T> {
  val list = mutableListOf<T>()
  try {
    while (!atEnd()) {
      list.add(current)
      advance()
    }
  }
  finally {
    // Runs even if advancing throws, so the iterator is always disposed.
    dispose()
  }
  return list
}
