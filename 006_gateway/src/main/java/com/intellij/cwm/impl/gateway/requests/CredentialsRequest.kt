package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.Credentials
import kotlinx.serialization.json.Json
import java.net.URI

/** Signs in to the gateway. */
class CredentialsRequest(uri: URI, private val payload: Credentials) : GatewayRequest(uri) {
  override val path: String get() = "credentials"

  override fun body(): String = Json.encodeToString(payload)
}
