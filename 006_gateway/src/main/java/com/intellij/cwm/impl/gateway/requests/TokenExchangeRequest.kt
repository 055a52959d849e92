package com.intellij.cwm.impl.gateway.requests

import kotlinx.serialization.json.Json
import java.net.URI

/** Exchanges a one-time token for a session token. */
class TokenExchangeRequest(uri: URI, private val payload: String) : GatewayRequest(uri) {
  override val path: String get() = "token/exchange"

  override fun body(): String = Json.encodeToString(mapOf("oneTimeToken" to payload))
}
