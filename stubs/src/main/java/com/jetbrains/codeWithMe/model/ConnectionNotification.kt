// Stand-in for the rd platform's generated ConnectionNotification model: tells the gateway a guest connected.
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

@Serializable
data class ConnectionNotification(
  val username: String,
  val password: String,
  val transport: Transport,
  val connectionClientId: String,
  val connectedClientMoniker: StringValue? = null,
  val connectedUserSubject: StringValue? = null,
)
