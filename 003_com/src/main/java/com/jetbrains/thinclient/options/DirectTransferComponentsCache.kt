package com.jetbrains.thinclient.options

import javax.swing.JComponent

/**
 * The backend-served components kept alive for reuse, most recently used first; a component pushed out of the cache is
 * told through the callback it was put with.
 */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val entries = LinkedHashMap<JComponent, () -> Unit>()

  @Synchronized
  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    entries.remove(component)
    val reordered = LinkedHashMap<JComponent, () -> Unit>()
    reordered[component] = onEvicted
    reordered.putAll(entries)
    entries.clear()
    entries.putAll(reordered)
    val evicted = ArrayList<() -> Unit>()
    while (entries.size > capacity) {
      val last = entries.keys.last()
      entries.remove(last)?.let { evicted.add(it) }
    }
    evicted.forEach { it() }
  }

  @Synchronized
  fun remove(component: JComponent) {
    entries.remove(component)
  }

  @Synchronized
  operator fun contains(component: JComponent): Boolean = component in entries
}
