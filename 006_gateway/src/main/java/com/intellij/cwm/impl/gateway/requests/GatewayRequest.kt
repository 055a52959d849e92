package com.intellij.cwm.impl.gateway.requests

import java.net.URI

/** A call to the gateway at [baseUri]: the endpoint [path] under it and the JSON [body] sent there. */
abstract class GatewayRequest(private val baseUri: URI, private val path: String, private val body: String) {
  fun body(): String = body

  fun uri(): URI = URI(baseUri.toString().trimEnd('/') + "/" + path)
}
