package com.jetbrains.thinclient.options

import javax.swing.JComponent

/**
 * The backend-served components kept alive for reuse, most recently put last; the least recently put component is pushed
 * out of the cache first and told through the callback it was put with.
 */
class DirectTransferComponentsCache(private val capacity: Int) {
  private val entries = LinkedHashMap<JComponent, () -> Unit>()

  @Synchronized
  fun putAsFirst(component: JComponent, onEvicted: () -> Unit) {
    entries.remove(component)
    entries[component] = onEvicted
    val evicted = ArrayList<() -> Unit>()
    while (entries.size > capacity) {
      entries.remove(entries.keys.first())?.let { evicted.add(it) }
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
