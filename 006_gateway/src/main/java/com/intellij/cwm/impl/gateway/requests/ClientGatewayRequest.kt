package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.ClientRequest
import kotlinx.serialization.json.Json
import java.net.URI

/** Passes a client request on to the gateway. */
class ClientGatewayRequest(uri: URI, private val payload: ClientRequest) : GatewayRequest(uri) {
  override val path: String get() = "request"

  override fun body(): String = Json.encodeToString(payload)
}
