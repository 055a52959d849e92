// Stand-in for the rd framework's Lifetime: only the members this project calls.
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor(parent: Lifetime?) {
  private val actions = ArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  init {
    parent?.onTermination { terminateAll() }
  }

  val isNotAlive: Boolean get() = !isAlive

  fun onTermination(action: () -> Unit) {
    synchronized(actions) {
      if (isAlive) {
        actions.add(action)
        return
      }
    }
    action()
  }

  /** a scope cancelled when this lifetime terminates */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob()).also { scope ->
      onTermination { scope.coroutineContext[kotlinx.coroutines.Job]?.cancel() }
    }
  }

  /** Runs [opening] now and [closing] on termination, only while the lifetime is alive. */
  fun <T> bracketIfAlive(opening: () -> T, closing: () -> Unit): T? {
    if (!isAlive) return null
    val result = opening()
    onTermination(closing)
    return result
  }

  fun onTerminationIfAlive(action: () -> Unit): Boolean {
    synchronized(actions) {
      if (!isAlive) return false
      actions.add(action)
    }
    return true
  }

  /** Runs [opening] now and [closing] on termination; throws if this lifetime is no longer alive. */
  fun <T> bracketOrThrow(opening: () -> T, closing: () -> Unit): T {
    if (!isAlive) throw java.util.concurrent.CancellationException("Lifetime is terminated")
    val result = opening()
    onTermination(closing)
    return result
  }

  /** Runs [action] if this lifetime is alive. */
  fun <T> executeIfAlive(action: () -> T): T? = if (isAlive) action() else null

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  internal fun terminateAll() {
    val toRun = synchronized(actions) {
      if (!isAlive) return
      isAlive = false
      actions.toList().also { actions.clear() }
    }
    toRun.asReversed().forEach { it() }
  }

  companion object {
    val Eternal: Lifetime = Lifetime(null)
  }
}

class LifetimeDefinition internal constructor(parent: Lifetime?) : Lifetime(parent) {
  constructor() : this(null)

  val lifetime: Lifetime get() = this

  fun terminate() = terminateAll()

  /** Terminates; the flag of the rd API (terminate while an action runs) makes no difference here. */
  @Suppress("UNUSED_PARAMETER")
  fun terminate(supportsTerminationUnderExecuting: Boolean) = terminateAll()
}
