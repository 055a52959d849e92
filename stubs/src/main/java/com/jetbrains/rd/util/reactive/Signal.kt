// Stand-in for the rd framework's Signal: fires values to its advisers.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

open class Signal<T> : ISource<T> {
  private val handlers = ArrayList<(T) -> Unit>()

  fun fire(value: T) {
    synchronized(handlers) { handlers.toList() }.forEach { it(value) }
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    synchronized(handlers) { handlers.add(handler) }
    lifetime.onTermination { synchronized(handlers) { handlers.remove(handler) } }
  }
}

fun Signal<Unit>.fire() = fire(Unit)
