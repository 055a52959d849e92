package com.intellij.platform.split.connection.impl

import com.intellij.platform.split.connection.impl.transport.core.ConnectionTransport
import com.intellij.platform.split.connection.session.ConnectionState
import com.jetbrains.rd.util.reactive.IPropertyView

/** A client's connection as the host holds it: its transport (null until one is attached) and its state. */
interface ClientConnection {
  fun transport(): ConnectionTransport?

  fun state(): IPropertyView<ConnectionState>
}
