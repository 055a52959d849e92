// Stand-in for the rd framework's collection helpers: lifetime-bound additions and puts.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds [element] for as long as [lifetime] lives; it must not be in the list already. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, element: T) {
  require(!contains(element)) { "Duplicate element: $element" }
  add(element)
  lifetime.onTermination { remove(element) }
}

/** Puts [value] under [key] for as long as [lifetime] lives. */
fun <K, V> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  put(key, value)
  lifetime.onTermination { remove(key) }
}
