/*
 * Serves SSH agent requests that arrive on a local IPC endpoint and relays them to a remote agent
 * through SshAgentConnection. The endpoint is a Unix domain socket or a Windows named pipe, chosen
 * by OS. start() launches a daemon thread that opens the endpoint and reports readiness, or
 * failure, through a CompletableDeferred that start() awaits. The thread then accepts one client
 * at a time, reads length-prefixed frames, answers identity-list, sign and extension messages, and
 * writes each reply back with its own length prefix. Terminating the lifetime closes the endpoint,
 * and the accept loop checks for that before each accept. Log texts and the thread name come from
 * decryptString, which decodes companion-held tables on demand and caches each result.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_FAILURE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException

import kotlin.concurrent.thread

import kotlinx.coroutines.CompletableDeferred

import org.jetbrains.annotations.TestOnly

/**
 * A null ipcKeyToReuse means a fresh key is always generated. A non-null one is honoured only
 * while no endpoint with that key exists yet.
 */
class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?
) {

  /**
   * The termination hook only closes the endpoint, and any exception from closing is logged rather
   * than propagated. The accept loop sees the closed endpoint through isOpen or a
   * ClosedChannelException and exits.
   */
  init {
    lifetime.onTermination {
      runCatching { close() }.getOrLogException(logger)
    }
  }

  /**
   * The key is resolved once, on first read, so repeated reads return the same value even if the
   * factory would generate a different one later.
   */
  val ipcKey: String by lazy { resolveIpcKey() }
  /**
   * The endpoint object is created lazily from ipcKey on first use, which is normally inside the
   * forwarding thread or in close().
   */
  private val agentIpc: SshAgentIpc by lazy { ipcFactory.create(ipcKey) }

  /**
   * This is completed once the endpoint has opened, or completed exceptionally if opening or the
   * loop fails before that. start() suspends on it.
   */
  private val agentStarted = CompletableDeferred<Unit>()

  /**
   * The thread is built but not started here, and as a daemon it does not keep the JVM alive.
   * start() is the only place that calls Thread.start.
   */
  private val forwardingThread: Thread = thread(
    start = false,
    isDaemon = true,
    name = decryptString(-1399041180 - 53187, 1399041180 + 29265, 9055190144792L.toInt()),
  ) {
    // Anything escaping startForwarding is logged here so that the thread never dies with an
    // unreported throwable.
    try {
      startForwarding()
    } catch (t: Throwable) {
      logger.error(decryptString(-147322680 + 63358, -147322680 + 64398, 125997307843810L.toInt()), t)
    }
  }

  private fun resolveIpcKey(): String {
    // A reused key is accepted only if the factory says it does not exist yet. For example, a
    // leftover key whose endpoint is still present makes the code fall through to generateKey.
    val keyToReuse =
      if (ipcKeyToReuse != null && !ipcFactory.exists(ipcKeyToReuse)) {
        ipcKeyToReuse
      }
      else null

    return keyToReuse ?: ipcFactory.generateKey()
  }

  /**
   * The thread's whole life runs through here: open, signal start, an accept loop, then close and
   * cleanup in the finally block no matter how the loop ended.
   */
  private fun startForwarding() {
    val stringKey = 22266510547272L.toInt()
    // the IPC endpoint is released on every way out, with its own messages after a normal stop
    var stoppedNormally = false
    try {
      agentIpc.open()
      // Completing only after open() succeeds means a caller awaiting start() is released only
      // once clients can actually connect.
      agentStarted.complete(Unit)
      logger.info(decryptString(-1400089740 - 1412, 1400089740 + 18963, stringKey))

      while (true) {
        // Both conditions are checked before each accept. A terminated lifetime or an endpoint
        // closed by close() ends the loop without a further accept.
        if (!lifetime.isAlive || !agentIpc.isOpen) break
        try {
          // use closes each accepted connection after processing, even when processAcceptedIPC
          // throws. The next client is only accepted after the current one is done.
          agentIpc.accept().use { connection: com.jetbrains.rdserver.sshAgentProxy.SshAgentIpc.Streams ->
            logger.info(decryptString(-1400089740 - 1405, -1400089740 - 19278, stringKey))
            try {
              processAcceptedIPC(connection)
            }
            catch (e: ClosedChannelException) {
              throw e
            }
            catch (t: Throwable) {
              logger.error(decryptString(-1400089740 - 1406, -1400089740 - 13376, stringKey), t)
            }
          }
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(-1400089740 - 1407, 1400089740 + 1000, stringKey) + agentIpc.key +
                      decryptString(-1400089740 - 1408, -1400089740 - 16236, stringKey) + e.message)
          break
        }
      }
      // This is set only when the loop exits by break. An exception skips it and the finally block
      // takes the other branch.
      stoppedNormally = true
    }
    catch (e: IOException) {
      agentStarted.completeExceptionally(e)
      logger.error(decryptString(-1400089740 - 1404, 1400089740 - 6751, stringKey), e)
    }
    catch (t: Throwable) {
      agentStarted.completeExceptionally(t)
      logger.error(decryptString(-1400089740 - 1400, 1400089740 + 4222, stringKey), t)
    }
    finally {
      // close and cleanup are each wrapped separately, so a failing close still lets cleanup run.
      if (stoppedNormally) {
        try {
          agentIpc.close()
        }
        catch (t: IOException) {
          logger.error(decryptString(-1400089740 - 1401, -1400089740 - 21361, stringKey), t)
        }
        logger.trace(decryptString(-1400089740 - 1402, 1400089740 - 4317, stringKey) + agentIpc.key)
        try {
          agentIpc.cleanup()
        }
        catch (t: Throwable) {
          logger.warn(decryptString(-1400089740 - 1403, -1400089740 - 1489, stringKey) + t.message)
        }
      }
      else {
        try {
          agentIpc.close()
        }
        catch (t: IOException) {
          logger.error(decryptString(-1400089740 - 1397, 1400089740 + 295, stringKey), t)
        }
        logger.trace(decryptString(-1400089740 - 1398, 1400089740 + 18400, stringKey) + agentIpc.key)
        try {
          agentIpc.cleanup()
        }
        catch (t: Throwable) {
          logger.warn(decryptString(-1400089740 - 1399, -1400089740 - 16574, stringKey) + t.message)
        }
      }
    }
  }

  /**
   * Both data streams are closed by use when the client disconnects or an error occurs. A
   * ClosedChannelException still propagates after logging.
   */
  private fun processAcceptedIPC(connection: SshAgentIpc.Streams) {
    val stringKey = 45439527371140L.toInt()
    DataInputStream(connection.inputStream).use { dataInputStream ->
      DataOutputStream(connection.outputStream).use { dataOutputStream ->
        try {
          // Each iteration handles one frame: a 4-byte big-endian length followed by that many
          // bytes, as in the SSH agent protocol.
          while (true) {
            val incomingMessageSize = dataInputStream.readInt()
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(1226553060 + 56907, -1226684130 + 61791, stringKey) + incomingMessageSize)
            }
            // readNBytes returns fewer bytes if the stream ends early. A negative size makes it
            // throw, and that throwable is logged below and ends this connection.
            val incomingMessageData = dataInputStream.readNBytes(incomingMessageSize)
            // The frame is parsed from its own buffer, so a handler that reads less than the full
            // frame does not desynchronise the next frame.
            DataInputStream(ByteArrayInputStream(incomingMessageData)).use { incomingMessageStream ->
              processIncomingMessage(incomingMessageStream, dataOutputStream)
            }
          }
        }
        catch (ignore: EOFException) {
          // This is reached when readInt finds end of stream, which is the normal way a client
          // hangs up.
          logger.info(decryptString(1226553060 + 56906, -1226553060 - 52471, stringKey))
        }
        catch (e: ClosedChannelException) {
          logger.info(decryptString(1226553060 + 56905, -1226684130 + 56789, stringKey))
          throw e
        }
        catch (t: Throwable) {
          // Other errors end only this connection. The accept loop in startForwarding carries on
          // with the next client.
          logger.error(decryptString(1226553060 + 56904, 1226684130 - 61673, stringKey), t)
        }
      }
    }
  }

  /**
   * The reply is first built in memory and then sent with its total length in front. For example,
   * a single failure byte goes out as length 1 followed by that byte.
   */
  private fun processIncomingMessage(incomingMessageStream: DataInputStream,
                                     dataOutputStream: DataOutputStream) {
    val stringKey = 21488527784749L.toInt()
    // The first byte of the frame selects the handler, and the rest of the frame is that message's
    // body.
    val messageType = incomingMessageStream.readByte()
    val answerData = ByteArrayOutputStream()
    val dataStream = DataOutputStream(answerData)
    when (messageType) {
      SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-806342640 - 49296, 806473710 - 59501, stringKey))
        }
        // If the remote lookup throws, the client gets a valid answer listing zero identities
        // instead of no answer.
        val identities = try {
          sshRemoteAgentProxy.requestIdentities(
            RequestIdentitiesArg(agentIpc.requesterProcessInfo))
        } catch (t: Throwable) {
          logger.warn(decryptString(-806342640 - 49295, -806342640 - 53350, stringKey), t)
          emptyList()
        }
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-806342640 - 49282, 806473710 - 56172, stringKey))
        }
        // The answer layout is the type byte, a count, then for each identity a length-prefixed
        // key blob and a length-prefixed comment.
        dataStream.writeByte(SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
        dataStream.writeInt(identities.size)
        for ((keyBlob, comment) in identities) {
          dataStream.writeInt(keyBlob.size)
          dataStream.write(keyBlob)
          dataStream.writeInt(comment.size)
          dataStream.write(comment)
        }
      }
      SSH_AGENTC_SIGN_REQUEST.value -> {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-806342640 - 49281, -806342640 - 56944, stringKey))
        }
        // The request body is read as a length-prefixed key blob, length-prefixed data, then a
        // 4-byte flags word. The flags word is passed on unsigned.
        val keyBlobLength = incomingMessageStream.readInt()
        val keyBlob = incomingMessageStream.readNBytes(keyBlobLength)
        val dataLength = incomingMessageStream.readInt()
        val data = incomingMessageStream.readNBytes(dataLength)
        val flags = incomingMessageStream.readInt()
        val signRequestArg = SignRequestArg(keyBlob, data, flags.toUInt(), agentIpc.requesterProcessInfo)
        // Unlike the identities call, this call is not wrapped, so an exception here propagates
        // and ends the current connection.
        val signResult = sshRemoteAgentProxy.sign(signRequestArg)
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-806342640 - 49284, 806342640 + 56193, stringKey))
        }
        // On success the reply is the sign-response type byte plus a length-prefixed signature. On
        // failure it is the single failure byte.
        when (signResult) {
          is SuccessSignRequestResult -> {
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(-806342640 - 49283, 806342640 + 58436, stringKey))
            }
            dataStream.writeByte(SSH_AGENT_SIGN_RESPONSE.value.toInt())
            dataStream.writeInt(signResult.signature.size)
            dataStream.write(signResult.signature)
          }
          is FailureSignRequestResult -> {
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(-806342640 - 49286, 806473710 - 58112, stringKey))
            }
            dataStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
          }
        }

      }
      SSH_AGENTC_EXTENSION.value -> {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-806342640 - 49294, 806342640 + 58434, stringKey))
        }
        // readUTF expects a 2-byte length followed by modified UTF-8. The name is only logged.
        val extensionName = incomingMessageStream.readUTF()
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-806342640 - 49293, 806342640 + 50189, stringKey) + extensionName)
        }
        // Every extension is answered with failure, whatever its name.
        dataStream.writeByte(SSH_AGENT_FAILURE.value.toInt())
      }
      else -> {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-806342640 - 49285, -806473710 + 64349, stringKey) + messageType)
        }
      }
    }
    // The in-memory reply is turned into a frame here. A message type matched by no branch leaves
    // it empty, so a frame of length 0 is written.
    val answerBytes = answerData.toByteArray()
    dataOutputStream.writeInt(answerBytes.size)
    dataOutputStream.write(answerBytes)
  }

  @TestOnly
  fun getSshAgentIpc() = agentIpc

  /**
   * Throws if the thread is already running. Otherwise it starts the thread and suspends until the
   * endpoint has opened, rethrowing whatever open() failed with.
   */
  suspend fun start() {
    if (forwardingThread.isAlive) {
      throw IllegalArgumentException(decryptString(-484041510 + 51710, 484041510 - 52176, 99961552843389L.toInt()))
    }
    forwardingThread.start()
    agentStarted.await()
  }

  /**
   * This waits at most timeoutMs for the forwarding thread to end. A timeout of 0 makes
   * Thread.join wait without limit.
   */
  fun waitFor(timeoutMs: Long) {
    forwardingThread.join(timeoutMs)
  }

  fun isAlive() = forwardingThread.isAlive

  @Throws(IOException::class)
  fun close() {
    agentIpc.close()
  }

  companion object {
    // per-string key offsets, picked by the first character of an encrypted string
    private val stringShifts = intArrayOf(
      146, 58, 56, 69, 204, 166, 79, 185, 135, 226,
      72, 21, 0, 7, 128, 61, 253, 75, 175, 244,
      38, 219, 148, 232, 189, 220, 4, 180, 17, 174,
      199, 114, 190, 183, 161, 221, 214, 116, 98, 165,
      172, 100, 104, 181, 163, 225, 18, 197, 154, 33,
      179, 125, 34, 213, 203, 5, 2, 178, 97, 126,
      120, 105, 44, 127, 224, 91, 67, 162, 106, 1,
      15, 215, 211, 113, 23, 109, 164, 130, 64, 133,
      249, 182, 59, 239, 63, 131, 30, 139, 71, 208,
      103, 248, 94, 156, 96, 70, 50, 60, 231, 227,
      153, 80, 77, 158, 240, 82, 41, 99, 12, 46,
      121, 144, 51, 235, 186, 89, 65, 201, 177, 142,
      53, 32, 95, 14, 228, 92, 202, 57, 9, 157,
      3, 108, 222, 129, 151, 176, 101, 229, 49, 87,
      168, 31, 76, 122, 167, 88, 39, 245, 25, 218,
      48, 90, 252, 234, 230, 20, 210, 102, 206, 11,
      200, 137, 136, 117, 52, 171, 255, 191, 45, 19,
      141, 254, 43, 73, 54, 78, 84, 10, 36, 13,
      85, 237, 26, 35, 62, 212, 145, 193, 150, 28,
      233, 209, 112, 83, 223, 192, 155, 152, 195, 22,
      169, 236, 111, 246, 194, 159, 251, 187, 37, 198,
      217, 8, 119, 160, 250, 173, 16, 68, 118, 132,
      143, 55, 207, 188, 242, 238, 140, 6, 107, 123,
      93, 66, 110, 27, 138, 81, 40, 47, 24, 205,
      149, 184, 247, 124, 243, 147, 86, 115, 170, 42,
      216, 241, 29, 74, 196, 134
    )

    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decryptedStrings = arrayOfNulls<String>(34)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * This is declared after the string tables so that its error branch can already call
     * decryptString during companion initialisation.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> error(decryptString(1147517850 + 4903, -1147517850 + 6747, 89725014252123L.toInt()))
    }

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(34)
      val count = unpackBlock("", 8, 26, strings, 0)
      unpackBlock("", 16, 86, strings, count)
      return strings
    }

    // a block is a sequence of chunks, each one after the first prefixed by its length character
    private fun unpackBlock(packed: String, firstLength: Int, seed: Int, into: Array<String?>, start: Int): Int {
      // Mask positions cycle with period 7, and the XOR value for each character is seed xor
      // masks[j % 7].
      val masks = intArrayOf(100, 36, 59, 121, 34, 13, 34)
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        // Chunks are laid end to end. After the first, each chunk's length is the code of the
        // single character before it.
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (seed xor masks[j % 7])).toChar()
        }
        into[count++] = String(chars).intern()
        offset += length
        // The return value is the next free slot in into, so a second block continues where the
        // first stopped.
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits select the slot. A slot of 34 or more would index outside both
      // tables.
      val slot = (index xor key xor 0xffffd4bb.toInt()) and 0xffff
      // Each slot is decoded at most once, and later calls return the cached string.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The low byte of the first stored character picks the offset from the 256-entry
      // stringShifts table.
      val shift = stringShifts[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtracting the shift and wrapping keeps the key in 0 to 255. For example, a low byte of
      // 10 with shift 146 gives -136 + 256 = 120.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use two independent running keys. Each key depends on the
      // characters already decoded at its own positions.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // This rotates the 8-bit key right by 3 and mixes in the decoded character. For example,
          // key 11 rotates to 97, 97 xor 65 gives 32, and 32 is the next even key.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The result is interned and stored in decryptedStrings under its slot, so repeated log
      // calls reuse the same instance.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
