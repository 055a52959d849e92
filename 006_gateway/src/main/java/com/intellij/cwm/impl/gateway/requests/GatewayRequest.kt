package com.intellij.cwm.impl.gateway.requests

import java.net.URI

/** A call to the gateway: the JSON [body] posted to [uri]. */
abstract class GatewayRequest(private val uri: URI, private val body: String) {
  fun body(): String = body

  fun uri(): URI = uri
}
