// Stand-in for the rd framework's reactive Property: only the members this project calls.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

open class Property<T>(initial: T) {
  private val handlers = ArrayList<(T) -> Unit>()

  var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      handlers.toList().forEach { it(newValue) }
    }

  /** The value; for a property of a nullable type, null while unset. */
  val valueOrNull: T? get() = value

  fun set(newValue: T) {
    value = newValue
  }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    handler(value)
  }
}
