package com.intellij.platform.split.connection.A.G

import com.intellij.platform.split.connection.runtime.settings.timeouts.ConnectionTimeouts

// Connection timeouts: W.A() gives the settings, whose h() is the time to wait for a connection, in milliseconds
class p private constructor(private val connectTimeoutMs: Long) {
  fun h(): Long = connectTimeoutMs

  object W {
    fun A(): p = p(ConnectionTimeouts.awaitTransport().value.inWholeMilliseconds)
  }
}
