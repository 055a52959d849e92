package com.jetbrains.rdserver.unattendedHost.connection

import com.jetbrains.rdserver.ports.HostPort
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel

/**
 * Holds the unattended mode of the host and the socket it accepts clients on.
 */
class UnattendedModeManagerImpl {
  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  @Volatile
  private var serverChannel: ServerSocketChannel? = null

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  // Binds the host's socket; without an address the host listens on every interface
  fun initUnattendedMode(address: InetAddress?, port: HostPort) {
    serverChannel = ServerSocketChannel.open().bind(InetSocketAddress(address, port.port))
  }

  fun remoteDevDirectLink(): String? {
    val bound = serverChannel?.localAddress as? InetSocketAddress ?: return null
    val host = if (bound.address.isAnyLocalAddress) InetAddress.getLoopbackAddress().hostAddress else bound.address.hostAddress
    return "tcp://$host:${bound.port}"
  }

  companion object {
    private val instance = UnattendedModeManagerImpl()

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = instance

    val shouldTrustAllProjects: Boolean get() = false

    // "true"/"false" as well as "1"/"0"; anything else is no value
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }
}
