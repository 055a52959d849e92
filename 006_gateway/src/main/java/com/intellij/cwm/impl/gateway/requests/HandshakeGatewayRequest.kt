package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.HandshakeRequest
import kotlinx.serialization.json.Json
import java.net.URI

/** Opens the exchange with the gateway. */
class HandshakeGatewayRequest(uri: URI, private val payload: HandshakeRequest) : GatewayRequest(uri) {
  override val path: String get() = "handshake"

  override fun body(): String = Json.encodeToString(payload)
}
