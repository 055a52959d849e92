package com.intellij.platform.split.connection.A.G

// Connection timeouts: W.A() gives the settings, whose h() is the time to wait for a connection, in milliseconds
class p private constructor(private val connectTimeoutMs: Long) {
  fun h(): Long = connectTimeoutMs

  object W {
    private const val DEFAULT_CONNECT_TIMEOUT_MS = 30_000L

    fun A(): p = p(System.getProperty("split.connection.connectTimeoutMs")?.toLongOrNull() ?: DEFAULT_CONNECT_TIMEOUT_MS)
  }
}
