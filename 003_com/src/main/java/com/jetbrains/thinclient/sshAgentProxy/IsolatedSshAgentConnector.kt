package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * An SSH agent of its own, isolated from the user's agent: it holds only the keys added to it. It runs the ssh-agent
 * binary from the directory [binariesDirectory] gives (empty path: from the PATH) on a private socket, and adds keys with
 * ssh-add, asking for passphrases through [askPassSupport].
 */
class IsolatedSshAgentConnector private constructor(
  private val askPassSupport: AskPassSupport,
  private val binariesDirectory: () -> File,
) : Connector {
  /** The environment that lets ssh-add ask the user for a key's passphrase. */
  class AskPassSupport(val environment: Map<String, String>)

  private var agentProcess: Process? = null
  private var socketPath: Path? = null

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = agentProcess?.isAlive == true

  @Synchronized
  private fun ensureStarted(): Path {
    socketPath?.takeIf { agentProcess?.isAlive == true }?.let { return it }
    val directory = Files.createTempDirectory("ssh-agent")
    val socket = directory.resolve("agent.sock")
    val process = ProcessBuilder(binary("ssh-agent"), "-D", "-a", socket.toString())
      .redirectErrorStream(true)
      .start()
    var waited = 0
    while (!Files.exists(socket) && process.isAlive && waited < 100) {
      Thread.sleep(50)
      waited++
    }
    if (!Files.exists(socket)) {
      process.destroy()
      throw AgentProxyException("ssh-agent did not start")
    }
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    agentProcess = process
    socketPath = socket
    return socket
  }

  private fun binary(name: String): String {
    val directory = binariesDirectory()
    return if (directory.path.isEmpty()) name else File(directory, name).path
  }

  private fun sshAdd(vararg arguments: String) {
    val socket = ensureStarted()
    val builder = ProcessBuilder(listOf(binary("ssh-add")) + arguments).redirectErrorStream(true)
    builder.environment()["SSH_AUTH_SOCK"] = socket.toString()
    builder.environment().putAll(askPassSupport.environment)
    val process = builder.start()
    val output = process.inputStream.readAllBytes().toString(Charsets.UTF_8)
    if (!process.waitFor(60, TimeUnit.SECONDS)) {
      process.destroy()
      throw AgentProxyException("ssh-add timed out")
    }
    if (process.exitValue() != 0) throw AgentProxyException("ssh-add failed: ${output.trim()}")
  }

  /** Removes every key from this agent. */
  fun clearKeys() {
    sshAdd("-D")
  }

  /** Adds the private key in [keyFile] to this agent. */
  fun addSshKey(keyFile: File) {
    sshAdd(keyFile.absolutePath)
  }

  override fun query(buffer: Buffer) {
    val socket = ensureStarted()
    try {
      SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
        channel.connect(UnixDomainSocketAddress.of(socket))
        channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
        buffer.rewind()
        readFully(channel, buffer.buffer, 4)
        val length = buffer.int
        buffer.rewind()
        buffer.checkFreeSize(length)
        readFully(channel, buffer.buffer, length)
      }
    }
    catch (e: java.io.IOException) {
      throw AgentProxyException(e.toString())
    }
  }

  private fun readFully(channel: SocketChannel, target: ByteArray, length: Int) {
    val byteBuffer = ByteBuffer.wrap(target, 0, length)
    while (byteBuffer.hasRemaining()) {
      if (channel.read(byteBuffer) < 0) throw AgentProxyException("SSH agent closed the connection")
    }
  }

  companion object {
    /** Passphrases are asked through the askpass program the environment names, if any. */
    fun createIdeaAskPassSupport(): AskPassSupport =
      AskPassSupport(System.getenv("SSH_ASKPASS")?.let { mapOf("SSH_ASKPASS" to it, "SSH_ASKPASS_REQUIRE" to "force") } ?: emptyMap())

    fun createConnector(askPassSupport: AskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, binariesDirectory)
  }
}
