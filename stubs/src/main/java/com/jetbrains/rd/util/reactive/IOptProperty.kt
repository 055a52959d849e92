// Stand-in for the rd framework's optional property: empty until set; advisers hear only set values.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class IOptProperty<T : Any> {
  private val inner = Property<T?>(null)

  val valueOrNull: T? get() = inner.value

  fun valueOrDefault(default: T): T = inner.value ?: default

  fun set(value: T) = inner.set(value)

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) = inner.advise(lifetime) { if (it != null) handler(it) }
}
