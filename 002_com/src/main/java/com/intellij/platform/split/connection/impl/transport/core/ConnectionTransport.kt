package com.intellij.platform.split.connection.impl.transport.core

import com.intellij.platform.split.connection.TransportType

/** The transport a connection runs over. */
interface ConnectionTransport {
  fun transportType(): TransportType
}
