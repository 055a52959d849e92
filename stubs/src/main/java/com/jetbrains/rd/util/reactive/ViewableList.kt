// Stand-in for the rd framework's ViewableList: a list that tells its advisers of every change.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class ViewableList<T : Any> : AbstractMutableList<T>() {
  sealed class Event<T>(index: Int) {
    class Add<T>(index: Int, newValue: T) : Event<T>(index)
    class Remove<T>(index: Int, oldValue: T) : Event<T>(index)
    class Update<T>(index: Int, oldValue: T, newValue: T) : Event<T>(index)
  }

  private val items = ArrayList<T>()
  private val handlers = ArrayList<(Event<T>) -> Unit>()

  override val size: Int get() = items.size

  override fun get(index: Int): T = items[index]

  override fun add(index: Int, element: T) {
    items.add(index, element)
    fire(Event.Add(index, element))
  }

  override fun removeAt(index: Int): T {
    val old = items.removeAt(index)
    fire(Event.Remove(index, old))
    return old
  }

  override fun set(index: Int, element: T): T {
    val old = items.set(index, element)
    fire(Event.Update(index, old, element))
    return old
  }

  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit) {
    if (!lifetime.isAlive) return
    items.forEachIndexed { index, item -> handler(Event.Add(index, item)) }
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }

  private fun fire(event: Event<T>) = handlers.toList().forEach { it(event) }
}
