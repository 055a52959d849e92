package com.intellij.cwm.impl.gateway.requests

import kotlinx.serialization.json.Json
import java.net.URI

/** Exchanges a one-time token for a session token. */
class TokenExchangeRequest(uri: URI, payload: String) : GatewayRequest(uri, Json.encodeToString(payload))
