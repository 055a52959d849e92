package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.ConnectionNotification
import kotlinx.serialization.json.Json
import java.net.URI

/** Tells the gateway a guest connected. */
class ConnectRequest(uri: URI, payload: ConnectionNotification) : GatewayRequest(uri, Json.encodeToString(payload))
