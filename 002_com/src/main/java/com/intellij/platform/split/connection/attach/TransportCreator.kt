package com.intellij.platform.split.connection.attach

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** Makes one kind of transport to the peer; [TransportCreatorRegistry] races its creators. */
interface TransportCreator {
  val name: String
  val transportType: TransportType

  suspend fun createTransport(lifetime: Lifetime): ConnectionHandle
}
