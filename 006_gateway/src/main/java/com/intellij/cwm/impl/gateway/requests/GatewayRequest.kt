package com.intellij.cwm.impl.gateway.requests

import java.net.URI

/** A call to the gateway at [baseUri]: the endpoint [path] under it and the JSON body sent there. */
abstract class GatewayRequest(private val baseUri: URI) {
  abstract val path: String

  abstract fun body(): String

  fun uri(): URI = URI(baseUri.toString().trimEnd('/') + "/" + path)
}
