// Stand-in for the rd framework's viewNotNull: each non-null value gets a lifetime that ends when the value changes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun <T : Any> Property<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: LifetimeDefinition? = null
  lifetime.onTermination { current?.terminate() }
  advise(lifetime) { value ->
    current?.terminate()
    current = null
    if (value != null) {
      val nested = lifetime.createNested()
      current = nested
      handler(nested, value)
    }
  }
}
