package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.LegacyConnectionNotification
import kotlinx.serialization.json.Json
import java.net.URI

/** Tells an older gateway a guest connected. */
class LegacyConnectRequest(uri: URI, private val payload: LegacyConnectionNotification) : GatewayRequest(uri) {
  override val path: String get() = "legacy/connect"

  override fun body(): String = Json.encodeToString(payload)
}
