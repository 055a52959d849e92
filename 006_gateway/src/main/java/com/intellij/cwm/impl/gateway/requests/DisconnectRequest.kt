package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.DisconnectionNotification
import kotlinx.serialization.json.Json
import java.net.URI

/** Tells the gateway a guest disconnected. */
class DisconnectRequest(uri: URI, payload: DisconnectionNotification) : GatewayRequest(uri, Json.encodeToString(payload))
