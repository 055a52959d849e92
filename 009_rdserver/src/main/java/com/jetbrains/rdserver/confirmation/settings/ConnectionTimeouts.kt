package com.jetbrains.rdserver.confirmation.settings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

// Timeouts of a client connection, each at its default
class ConnectionTimeouts {
  class Timeout(private val default: Duration) {
    fun currentValue(): Duration = default
  }

  companion object {
    private val hostClose = Timeout(10.seconds)

    fun hostCloseTimeout(): Timeout = hostClose
  }
}
