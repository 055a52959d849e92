package com.jetbrains.rdserver.confirmation.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

// Timeouts of a client connection, each overridable by a system property in milliseconds
class ConnectionTimeouts {
  class Timeout(private val property: String, private val default: Duration) {
    fun currentValue(): Duration = System.getProperty(property)?.toLongOrNull()?.milliseconds ?: default
  }

  companion object {
    private val hostClose = Timeout("rdserver.hostCloseTimeout", 10.seconds)

    fun hostCloseTimeout(): Timeout = hostClose
  }
}
