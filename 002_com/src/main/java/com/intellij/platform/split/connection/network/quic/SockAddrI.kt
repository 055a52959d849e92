package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetSocketAddress

/** A native sockaddr_in / sockaddr_in6 for quiche calls. */
class SockAddrI(address: InetSocketAddress) {
  private val memory: Memory

  init {
    val ip = address.address
    val port = address.port
    when (ip) {
      is Inet4Address -> {
        memory = Memory(SOCKADDR_IN_SIZE.toLong()).also { it.clear() }
        memory.setShort(0, AF_INET)
        writePort(port)
        memory.write(4, ip.address, 0, 4)
      }
      is Inet6Address -> {
        memory = Memory(SOCKADDR_IN6_SIZE.toLong()).also { it.clear() }
        memory.setShort(0, AF_INET6)
        writePort(port)
        memory.write(8, ip.address, 0, 16)
        memory.setInt(24, ip.scopeId)
      }
      else -> throw IllegalArgumentException("Unresolved address: $address")
    }
  }

  private fun writePort(port: Int) {
    memory.setByte(2, (port ushr 8).toByte())
    memory.setByte(3, port.toByte())
  }

  fun getQuicheSockAddr(): Pointer = memory

  fun size(): Int = memory.size().toInt()

  fun getNativeSize(): NativeSize = NativeSize(memory.size())

  private companion object {
    const val AF_INET: Short = 2
    const val AF_INET6: Short = 10
    const val SOCKADDR_IN_SIZE = 16
    const val SOCKADDR_IN6_SIZE = 28
  }
}

fun InetSocketAddress.getQuicheSockAddr(): SockAddrI = SockAddrI(this)
