package com.intellij.platform.split.connection

/**
 * The ways a client reaches the host; [stringId] names the transport in logs and settings.
 */
enum class TransportType(val stringId: String) {
  TCP("tcp"),
  QUIC("quic"),
  TURN_RELAY("turn"),
  RELAY("relay"),
}
