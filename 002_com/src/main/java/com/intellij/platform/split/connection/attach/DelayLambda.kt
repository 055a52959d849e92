package com.intellij.platform.split.connection.attach

import com.intellij.platform.split.connection.config.timing.retry.RetrySettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Suspends for the currently configured reconnect delay.
internal val delayBeforeRetry: suspend CoroutineScope.() -> Unit = {
    delay(RetrySettings.reconnectDelay().current())
}
