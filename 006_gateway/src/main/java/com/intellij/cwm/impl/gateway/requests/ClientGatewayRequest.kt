package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.ClientRequest
import kotlinx.serialization.json.Json
import java.net.URI

/** Passes a client request on to the gateway. */
class ClientGatewayRequest(uri: URI, payload: ClientRequest) : GatewayRequest(uri, Json.encodeToString(payload))
