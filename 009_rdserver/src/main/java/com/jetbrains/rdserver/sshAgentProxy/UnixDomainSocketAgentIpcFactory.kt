package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

// Agent endpoints as Unix domain sockets; the key is the socket path
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)

  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String {
    val dir = Files.createTempDirectory("ssh-agent")
    return dir.resolve("agent.${UUID.randomUUID().toString().take(8)}").toString()
  }

  private class UnixDomainSocketAgentIpc(key: String) : SshAgentIpc(key) {
    private var server: ServerSocketChannel? = null

    override val isOpen: Boolean get() = server?.isOpen == true

    // The peer process is not looked up: always pid -1 with no executable
    override val requesterProcessInfo: SshRequesterProcessInfo = SshRequesterProcessInfo(-1, "", null, "")

    override fun open() {
      server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).apply { bind(UnixDomainSocketAddress.of(key)) }
    }

    override fun accept(): Streams {
      val channel = (server ?: throw java.nio.channels.ClosedChannelException()).accept()
      return Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel)) { channel.close() }
    }

    override fun close() {
      server?.close()
    }

    override fun cleanup() {
      Files.deleteIfExists(Path.of(key))
    }
  }
}
