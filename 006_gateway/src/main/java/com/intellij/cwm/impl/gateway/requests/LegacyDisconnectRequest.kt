package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.LegacyDisconnectionNotification
import kotlinx.serialization.json.Json
import java.net.URI

/** Tells an older gateway a guest disconnected. */
class LegacyDisconnectRequest(uri: URI, payload: LegacyDisconnectionNotification) : GatewayRequest(uri, Json.encodeToString(payload))
