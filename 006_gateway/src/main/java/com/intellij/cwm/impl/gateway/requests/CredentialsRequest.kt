package com.intellij.cwm.impl.gateway.requests

import com.jetbrains.codeWithMe.model.Credentials
import kotlinx.serialization.json.Json
import java.net.URI

/** Signs in to the gateway. */
class CredentialsRequest(uri: URI, payload: Credentials) : GatewayRequest(uri, Json.encodeToString(payload))
