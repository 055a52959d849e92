package com.intellij.platform.split.connection.network.turn

import java.net.DatagramPacket
import java.net.InetSocketAddress

/** A datagram socket with suspending [receive] and [send]. */
internal interface DatagramSocketWrapper {
  fun getLocalSocketAddress(): InetSocketAddress?

  fun setSocketTimeout(timeoutMillis: Int)

  suspend fun receive(): DatagramPacket

  suspend fun send(packet: DatagramPacket)

  suspend fun close()
}
