// Stand-in for the rd platform's generated LegacyDisconnectionNotification model: the older disconnection notice, without credentials.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class LegacyDisconnectionNotification(
  val transport: Transport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
)
