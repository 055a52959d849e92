package com.intellij.cwm.plugin.join

import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.pow

/**
 * Runs [action] up to [attempts] times until it succeeds; after the n-th failure it waits [base]^(n-1) seconds.
 * The last failure is rethrown.
 */
suspend fun <T> withExponentialRetry(base: Double, attempts: Int, action: suspend () -> T): T {
  var attempt = 1
  while (true) {
    try {
      return action()
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      if (attempt >= attempts) throw e
      delay((base.pow(attempt - 1) * 1000).toLong())
      attempt++
    }
  }
}
