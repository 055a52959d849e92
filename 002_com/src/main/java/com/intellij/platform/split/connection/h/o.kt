package com.intellij.platform.split.connection.h

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property

// A wire's connection: its peer's request and its state, which tells its advisers of changes
class o(private val request: r?, initial: p) {
  private val state = Property(initial)

  fun h(): r? = request

  fun set(value: p) = state.set(value)

  fun advise(lifetime: Lifetime, handler: (p) -> Unit) = state.advise(lifetime, handler)
}
