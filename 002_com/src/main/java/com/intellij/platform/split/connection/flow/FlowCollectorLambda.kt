package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.CoroutineScope

private class FlowCollectorLambda(private val source: FlowChannel,
                                  private val onEach: (Any) -> Unit,
                                  private val onError: (Throwable) -> Unit) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Collecting a shared flow never completes normally
    source.sharedFlow().collect(CollectorAdapter(onEach, onError))
  }
}
