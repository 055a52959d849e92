package com.intellij.platform.split.connection.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/**
 * An [IDatagramSocketWrapper] over a UDP socket bound to [bindAddress] while [lifetime] lives:
 * a daemon thread hands each packet to the handler of its sender, else to the "remaining" handlers.
 */
class UdpSocketWrapper(lifetime: Lifetime, bindAddress: InetSocketAddress) : IDatagramSocketWrapper {
  private val socket = DatagramSocket(bindAddress)
  private val handlersByPeer = ConcurrentHashMap<InetSocketAddress, (ByteArray) -> Unit>()
  private val remainingHandlers = CopyOnWriteArrayList<(InetSocketAddress, ByteArray) -> Unit>()

  override val localAddress: InetSocketAddress?
    get() = socket.localSocketAddress as? InetSocketAddress

  init {
    lifetime.onTermination { socket.close() }
    thread(isDaemon = true) {
      val packet = DatagramPacket(ByteArray(MAX_DATAGRAM_SIZE), MAX_DATAGRAM_SIZE)
      while (true) {
        try {
          socket.receive(packet)
        }
        catch (_: SocketException) {
          break // closed
        }
        val sender = packet.socketAddress as InetSocketAddress
        val bytes = packet.data.copyOf(packet.length)
        handlersByPeer[sender]?.invoke(bytes) ?: remainingHandlers.forEach { it(sender, bytes) }
      }
    }
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    handlersByPeer[address] = handler
    lifetime.onTermination { handlersByPeer.remove(address, handler) }
  }

  override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {
    remainingHandlers.add(handler)
    lifetime.onTermination { remainingHandlers.remove(handler) }
  }

  override fun send(data: ByteArray, address: InetSocketAddress) {
    socket.send(DatagramPacket(data, data.size, address))
  }

  private companion object {
    const val MAX_DATAGRAM_SIZE = 65536
  }
}
