package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.LegacyConnectionNotification
import kotlinx.serialization.json.Json
import java.net.URI

/** Tells an older gateway a guest connected. */
class LegacyConnectRequest(uri: URI, payload: LegacyConnectionNotification) : GatewayRequest(uri, Json.encodeToString(payload))
