package com.jetbrains.rdserver.ui.notification

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import com.jetbrains.rdserver.confirmation.settings.ConnectionTimeouts

// Waits for the connection to terminate, bounded by the configured timeout.
private suspend fun awaitConnectionTerminated(connectionTerminated: CompletableDeferred<Unit>) {
    val timeout = ConnectionTimeouts.Companion.hostCloseTimeout().currentValue()
    withTimeout(timeout) {
        connectionTerminated.await()
    }
}
