// Stand-in for the rd framework's Lifetime helpers: only the ones this project calls.
package com.jetbrains.rd.util.lifetime

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isAlive: Boolean get() = this.isAlive

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Lifetime.isNotAlive: Boolean get() = this.isNotAlive

/** Runs [opening] now and [closing] on termination, only if the lifetime is alive. */
fun <T> Lifetime.bracketIfAlive(opening: () -> T, closing: () -> Unit): T? {
  if (!isAlive) return null
  val result = opening()
  onTermination(closing)
  return result
}

fun Lifetime.onTerminationIfAlive(action: () -> Unit): Boolean {
  if (!isAlive) return false
  onTermination(action)
  return true
}

@Suppress("UNUSED_PARAMETER")
fun LifetimeDefinition.terminate(supportsTerminationUnderExecuting: Boolean) = terminate()

/** Runs [opening] now and [closing] on termination; throws if the lifetime is no longer alive. */
fun <T> Lifetime.bracketOrThrow(opening: () -> T, closing: () -> Unit): T {
  if (!isAlive) throw java.util.concurrent.CancellationException("Lifetime is terminated")
  val result = opening()
  onTermination(closing)
  return result
}

/** Runs [action] if the lifetime is alive. */
fun <T> Lifetime.executeIfAlive(action: () -> T): T? = if (isAlive) action() else null
