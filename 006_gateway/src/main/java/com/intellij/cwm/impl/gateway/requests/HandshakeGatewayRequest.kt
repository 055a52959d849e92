package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.HandshakeRequest
import kotlinx.serialization.json.Json
import java.net.URI

/** Opens the exchange with the gateway. */
class HandshakeGatewayRequest(uri: URI, payload: HandshakeRequest) : GatewayRequest(uri, Json.encodeToString(payload))
