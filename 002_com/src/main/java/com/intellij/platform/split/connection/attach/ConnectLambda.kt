package com.intellij.platform.split.connection.attach

import com.intellij.platform.split.connection.transport.flow.ack.Ack
import kotlinx.coroutines.CoroutineScope

// Suspends until the handle's pending acknowledgement arrives.
internal fun ConnectionHandle.ackAwaiter(): suspend CoroutineScope.() -> Ack = { getAck().await() }
