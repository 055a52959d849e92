// Stand-in for the rd framework's addUnique on maps: an entry kept for as long as the lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

fun <K : Any, V : Any> ViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(get(key) == null) { "Duplicate key: $key" }
  put(key, value)
  lifetime.onTermination { remove(key) }
}
