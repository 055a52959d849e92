package com.intellij.platform.split.connection.runtime.settings.timeouts

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** One connection setting: its [value] starts at the default and may be changed at run time. */
class ConnectionSetting<T>(val name: String, val defaultValue: T) {
  @Volatile
  var value: T = defaultValue

  fun current(): T = value

  fun reset() {
    value = defaultValue
  }
}

/**
 * The timeouts and delays of the connection code. Other packages name this object
 * ConnectionDefaults, RetrySettings and joinTimeout().
 */
object ConnectionTimeouts {
  private val awaitTransport = ConnectionSetting("awaitTransport", 30.seconds)
  private val handshake = ConnectionSetting("handshake", 10.seconds)
  private val join = ConnectionSetting("join", 5.seconds)
  private val reconnectDelay = ConnectionSetting("reconnectDelay", 500.milliseconds)

  /** How long an entry of a disconnected client is kept and how often entries are checked. */
  val timeout: ConnectionSetting<Duration> = ConnectionSetting("reconnectionTimeout", 3.minutes)

  /** The time to live of a disconnected client's entry, in milliseconds. */
  val ttlMillis: ConnectionSetting<Long> = ConnectionSetting("ttlMillis", 10.minutes.inWholeMilliseconds)

  fun awaitTransport(): ConnectionSetting<Duration> = awaitTransport

  fun handshake(): ConnectionSetting<Duration> = handshake

  fun join(): ConnectionSetting<Duration> = join

  fun reconnectDelay(): ConnectionSetting<Duration> = reconnectDelay
}
