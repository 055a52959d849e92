package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/** Hands every collected value to [onEach]; a failure of [onEach] goes to [onError]. */
internal class CollectorAdapter(
  private val onEach: (Any) -> Unit,
  private val onError: (Throwable) -> Unit,
) : FlowCollector<Any> {
  override suspend fun emit(value: Any) {
    try {
      onEach(value)
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Throwable) {
      onError(e)
    }
  }
}
