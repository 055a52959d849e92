package com.intellij.platform.rpc.split

import fleet.rpc.core.Transport
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [body] in the given [CoroutineScope] with the captured [Transport] and returns its result.
 */
internal class RdTransportFactoryConnect<T>(
  private val body: suspend CoroutineScope.(Transport) -> T,
  private val transport: Transport,
) {
  suspend operator fun invoke(scope: CoroutineScope): T = scope.body(transport)
}
