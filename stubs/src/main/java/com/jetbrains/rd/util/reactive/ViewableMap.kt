// Stand-in for the rd framework's ViewableMap: each entry is viewed for as long as it stays in the map.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class ViewableMap<K : Any, V : Any> {
  private val entries = LinkedHashMap<K, V>()
  private val views = ArrayList<Pair<Lifetime, (Lifetime, K, V) -> Unit>>()
  private val entryLifetimes = HashMap<Pair<Any, K>, LifetimeDefinition>()

  operator fun get(key: K): V? = entries[key]

  fun put(key: K, value: V) {
    remove(key)
    entries[key] = value
    views.toList().forEach { (lifetime, handler) -> open(lifetime, handler, key, value) }
  }

  fun remove(key: K): V? {
    val old = entries.remove(key) ?: return null
    entryLifetimes.keys.filter { it.second == key }.forEach { entryLifetimes.remove(it)?.terminate() }
    return old
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) {
    if (!lifetime.isAlive) return
    val view = lifetime to handler
    views.add(view)
    lifetime.onTermination { views.remove(view) }
    entries.toList().forEach { (key, value) -> open(lifetime, handler, key, value) }
  }

  operator fun set(key: K, value: V) = put(key, value)

  /** Tells of every entry added, and of its removal while [lifetime] lives. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) {
    view(lifetime) { entryLifetime, key, value ->
      handler(AddRemove.Add, key, value)
      entryLifetime.onTermination { if (lifetime.isAlive) handler(AddRemove.Remove, key, value) }
    }
  }

  /** Tells once when the entry of [key] is removed while [lifetime] lives; the modality is not used here. */
  @Suppress("UNUSED_PARAMETER")
  fun adviseRemoveItem(lifetime: Lifetime, key: K, modality: Any?, handler: (V) -> Unit) {
    view(lifetime) { entryLifetime, entryKey, value ->
      if (entryKey == key) entryLifetime.onTermination { if (lifetime.isAlive) handler(value) }
    }
  }

  private fun open(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit, key: K, value: V) {
    val entryLifetime = lifetime.createNested()
    entryLifetimes[handler to key] = entryLifetime
    handler(entryLifetime, key, value)
  }
}
