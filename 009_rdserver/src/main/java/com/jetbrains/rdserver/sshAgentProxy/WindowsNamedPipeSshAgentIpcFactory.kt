package com.jetbrains.rdserver.sshAgentProxy

import java.io.IOException
import java.util.UUID

// Agent endpoints as Windows named pipes; the JDK has no named-pipe server, so opening one fails
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun create(key: String): SshAgentIpc = throw IOException("Named pipe servers are not available: $key")

  override fun exists(key: String): Boolean = false

  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-" + UUID.randomUUID()
}
