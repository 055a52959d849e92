// Stand-in for the host IDE platform's SshConnectionService: connects to the user's SSH agent (SSH_AUTH_SOCK).
package com.intellij.ssh

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.util.function.Supplier

class SshConnectionService {
  /** A connector to the user's SSH agent with a description of it, or null when no agent is running. */
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier {
    val socket = System.getenv("SSH_AUTH_SOCK")?.takeIf { it.isNotBlank() } ?: return@Supplier null
    AgentSocketConnector(socket) to socket
  }

  private class AgentSocketConnector(private val socket: String) : Connector {
    override fun getName(): String = "ssh-agent"

    override fun isAvailable(): Boolean = java.io.File(socket).exists()

    override fun query(buffer: Buffer) {
      try {
        SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
          channel.connect(UnixDomainSocketAddress.of(socket))
          channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
          buffer.rewind()
          read(channel, buffer.buffer, 4)
          val length = buffer.int
          buffer.rewind()
          buffer.checkFreeSize(length)
          read(channel, buffer.buffer, length)
        }
      }
      catch (e: java.io.IOException) {
        throw AgentProxyException(e.toString())
      }
    }

    private fun read(channel: SocketChannel, target: ByteArray, length: Int) {
      val byteBuffer = ByteBuffer.wrap(target, 0, length)
      while (byteBuffer.hasRemaining()) {
        if (channel.read(byteBuffer) < 0) throw AgentProxyException("SSH agent closed the connection")
      }
    }
  }

  companion object {
    val instance: SshConnectionService = SshConnectionService()
  }
}
