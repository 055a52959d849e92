// Stand-in for the rd coroutine helpers: suspends until a boolean property turns true.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CompletableDeferred

suspend fun Property<Boolean>.nextTrueValue(): Boolean {
  val result = CompletableDeferred<Boolean>()
  val lifetime = LifetimeDefinition()
  try {
    advise(lifetime) { if (it) result.complete(true) }
    return result.await()
  }
  finally {
    lifetime.terminate()
  }
}
