package com.intellij.cwm.h.gateway

import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.ClientResponse
import com.jetbrains.codeWithMe.model.HandshakeRequest
import com.jetbrains.codeWithMe.model.HandshakeResponse
import com.jetbrains.codeWithMe.model.TokenExchangeResponse
import com.jetbrains.codeWithMe.model.Transport

/** What the host tells and asks the gateway that launched it. */
interface GatewayClient {
  fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun disconnect(transport: Transport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                 disconnectedClientMoniker: String?, disconnectedUserSubject: String?)

  fun sendRequest(request: ClientRequest): ClientResponse

  fun sendHandshake(request: HandshakeRequest): HandshakeResponse

  fun sendCredentials()

  fun exchangeToken(oneTimeToken: String): TokenExchangeResponse
}
