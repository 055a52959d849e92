package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.session.ConnectionState

internal val logger: Logger = Logger.getInstance(QuicStreamTransport::class.java)

internal fun QuicStreamTransport.stateChangeMessage(oldState: ConnectionState?, newState: ConnectionState): String =
  "$name: state ${oldState ?: "<none>"} -> $newState"

class QuicTimeoutException(message: String) : java.io.IOException(message)
