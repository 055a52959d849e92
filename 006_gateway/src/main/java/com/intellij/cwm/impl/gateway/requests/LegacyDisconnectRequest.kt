package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.LegacyDisconnectionNotification
import kotlinx.serialization.json.Json
import java.net.URI

/** Tells an older gateway a guest disconnected. */
class LegacyDisconnectRequest(uri: URI, private val payload: LegacyDisconnectionNotification) : GatewayRequest(uri) {
  override val path: String get() = "legacy/disconnect"

  override fun body(): String = Json.encodeToString(payload)
}
