// Stand-in for the rd platform's generated DisconnectionNotification model: tells the gateway a guest disconnected.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class DisconnectionNotification(
  val username: String,
  val password: String,
  val transport: Transport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
  val disconnectedClientMoniker: StringValue? = null,
  val disconnectedUserSubject: StringValue? = null,
)
