/*
 * Collects a channel's flow for as long as it emits, handing the per-value callback and the error
 * callback to an adapter that receives each emission.
 */
package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.CoroutineScope

private class FlowCollectorLambda(private val source: FlowChannel<Any>,
                                  private val onEach: (Any) -> Unit,
                                  private val onError: (Throwable) -> Unit) {
  /**
   * Suspends the calling coroutine for the whole collection; the scope argument itself is not used
   * here.
   */
  suspend operator fun invoke(scope: CoroutineScope) {
    // Collecting a shared flow never completes normally
    source.flow().collect(CollectorAdapter(onEach, onError))
  }
}
