package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream

// The local endpoint SSH clients reach the forwarded agent through
abstract class SshAgentIpc(val key: String) : Closeable {
  // One accepted client connection
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val onClose: () -> Unit) : Closeable {
    override fun close() = onClose()
  }

  abstract val isOpen: Boolean

  // The process named in the agent requests
  abstract val requesterProcessInfo: SshRequesterProcessInfo

  abstract fun open()

  abstract fun accept(): Streams

  // Removes what the endpoint left behind, such as its socket file
  abstract fun cleanup()
}

// Makes the agent endpoints of one platform
interface SshAgentIpcFactory {
  fun create(key: String): SshAgentIpc

  fun exists(key: String): Boolean

  fun generateKey(): String
}
