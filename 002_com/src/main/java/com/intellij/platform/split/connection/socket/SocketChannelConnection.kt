/*
 * Wraps an NIO socket channel as a Connection and publishes its lifecycle through the connected
 * property. On construction it checks that the channel is open, logs each state change, and
 * launches a loop on the IO dispatcher. The loop completes the connect, waits until the channel
 * reports connected and sets ConnectedState, then polls until the connection drops and sets
 * DisconnectedState; connect failures become ConnectingState carrying the error. When the lifetime
 * ends, closeOnCancel cancels the job and closes the channel. Log texts and the name prefix come
 * from a companion table of encoded strings, decoded lazily by index and cached.
 */
package com.intellij.platform.split.connection.socket

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.platform.split.connection.session.ConnectedState
import com.intellij.platform.split.connection.session.ConnectingState
import com.intellij.platform.split.connection.session.ConnectionState
import com.intellij.platform.split.connection.session.DisconnectedState
import com.intellij.platform.split.connection.session.SyncProperty
import com.intellij.platform.split.connection.settings.registry.timeouts.joinTimeout
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseWithPrev
import java.io.IOException
import java.nio.channels.ByteChannel
import java.nio.channels.SocketChannel
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runInterruptible

private val LOG = logger<SocketChannelConnection>()

internal class SocketChannelConnection(
  lifetime: Lifetime,
  namePrefix: String,
  private val channel: SocketChannel,
) : Connection {
  // Every log line in this class starts with this name, so namePrefix is what tells several
  // connections apart in the log.
  override val name: String = decode(1295758020 - 20672, -1295758020 - -26047, 107749140294913L.toInt()) + namePrefix
  override val connected: SyncProperty = SyncProperty()

  // Hands out the socket channel itself, so callers read and write the same socket this class
  // watches.
  override val byteChannel: ByteChannel
    get() = channel

  init {
    val key = 107749140294913L.toInt()
    // Failing here throws IllegalArgumentException before any listener or coroutine is set up, so
    // a closed channel never gets a loop.
    require(channel.isOpen) {
      name + decode(1295758020 - 20673, 1295758020 - 19165, key) + this.javaClass.simpleName +
      decode(1295758020 - 20674, -1295723410, key)
    }

    // Registered before the loop is launched so the first state the loop sets is already logged.
    connected.adviseWithPrev(lifetime, ::logStateChange)

    // The loop is joined when the lifetime terminates, within totalTimeout;
    // onBeforeHardCancellation hands the job to closeOnCancel, and closing the channel lets the
    // polling loops below exit.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      name = decode(1295758020 - 20675, -1295718177, key),
      totalTimeout = joinTimeout().value,
      onBeforeHardCancellation = { this.closeOnCancel(it) },
      dispatcher = Dispatchers.IO,
    ) {
      runConnectionLoop()
    }
  }

  // Moves the state once from connecting to connected to disconnected and does not retry.
  // Cancellation always propagates; any other failure ends in ConnectingState holding the error.
  private suspend fun runConnectionLoop() {
    val key = 106528247764484L.toInt()
    try {
      val waitForConnect = 10.milliseconds
      val waitForConnectRep = 50.milliseconds
      LOG.debug { name + decode(173929890 - 7325, -173929890 - -4054, key) }
      try {
        LOG.trace { name + decode(173929890 - 7320, 173929890 - 21563, key) }
        // runInterruptible lets coroutine cancellation interrupt the call instead of waiting on
        // it.
        runInterruptible { channel.finishConnect() }
      }
      catch (e: Throwable) {
        LOG.warn(name + decode(173929890 - 7319, 173929890 - 3813, key), e)
        connected.doUpdateValue(ConnectingState(e))
        return
      }
      LOG.trace { name + decode(173929890 - 7322, 173929890 - 24508, key) }
      // Polls every 10 ms, since finishConnect may return before a non-blocking connect is done; a
      // channel closed meanwhile ends the wait.
      while (!channel.isConnected && channel.isOpen) {
        delay(waitForConnect)
      }
      // Reached only when the channel closed before connecting, for example through closeOnCancel,
      // so no exception exists and a new IOException is reported.
      if (!channel.isOpen) {
        LOG.trace { name + decode(173929890 - 7321, 173929890 - 10729, key) }
        connected.doUpdateValue(ConnectingState(IOException(decode(173929890 - 7316, -173929890 - -23519, key))))
        return
      }
      LOG.debug { name + decode(173929890 - 7315, 173929890 - 16580, key) }
      connected.set(ConnectedState)
      LOG.debug { name + decode(173929890 - 7318, -173929890 - 1090, key) }
      // poll until the channel drops the connection
      try {
        // delay is the cancellation point here; when it throws, the catch below still moves the
        // state to DisconnectedState before rethrowing.
        while (channel.isConnected) {
          delay(waitForConnectRep)
        }
      }
      catch (e: Throwable) {
        LOG.debug { name + decode(173929890 - 7312, -173929890 - -10557, key) }
        connected.set(DisconnectedState)
        throw e
      }
      LOG.debug { name + decode(173929890 - 7317, -173929890 - -23446, key) }
      connected.set(DisconnectedState)
      LOG.debug { name + decode(173929890 - 7311, 173929890 - 13541, key) }
    }
    catch (e: CancellationException) {
      // Placed before the Throwable clause so cancellation, including the rethrow from the polling
      // catch, is logged and rethrown rather than turned into ConnectingState.
      LOG.debug { name + decode(173929890 - 7314, 173929890 - 7881, key) }
      throw e
    }
    catch (e: Throwable) {
      LOG.warn(name + decode(173929890 - 7313, -173929890 - -5781, key) + e.message, e)
      connected.doUpdateValue(ConnectingState(e))
    }
  }

  private fun logStateChange(
    oldState: Maybe<ConnectionState>,
    newState: ConnectionState,
  ) {
    // asNullable passes null to describeChange when there is no previous state.
    LOG.info(describeChange(oldState.asNullable, newState))
  }

  private fun closeOnCancel(job: Job) {
    // Cancels the loop first, then closes the channel so a loop still polling sees the socket
    // closed.
    job.cancel()
    if (channel.isOpen) {
      try {
        channel.close()
      }
      catch (e: ProcessCanceledException) {
        throw e
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        LOG.warn(null, e)
      }
    }
  }

  private companion object {
    // per-position salts of the first decoding stage
    private val SALTS = intArrayOf(34, 10, 92, 94, 78, 19, 96)

    // second-stage offsets, picked by the low byte of an encoded string's first char
    private val OFFSETS = intArrayOf(
      244, 209, 170, 215, 223, 89, 188, 224, 175, 190,
      46, 208, 16, 173, 132, 30, 126, 183, 195, 207,
      153, 187, 233, 141, 107, 221, 56, 8, 120, 47,
      164, 20, 34, 161, 147, 10, 178, 148, 241, 135,
      172, 124, 17, 144, 177, 69, 5, 9, 93, 186,
      102, 202, 88, 156, 119, 33, 62, 251, 45, 48,
      90, 77, 248, 25, 103, 200, 15, 44, 254, 123,
      57, 106, 115, 128, 114, 79, 109, 117, 110, 255,
      180, 91, 239, 240, 237, 42, 150, 185, 87, 96,
      169, 214, 234, 70, 166, 98, 11, 243, 182, 67,
      235, 252, 139, 154, 113, 216, 63, 194, 35, 59,
      226, 158, 37, 212, 149, 108, 49, 179, 72, 136,
      218, 7, 184, 101, 222, 168, 167, 142, 6, 206,
      73, 80, 112, 228, 196, 28, 65, 53, 43, 58,
      131, 231, 129, 111, 227, 242, 162, 29, 159, 155,
      253, 163, 238, 152, 94, 50, 127, 230, 134, 39,
      19, 210, 38, 36, 83, 122, 51, 249, 4, 201,
      86, 2, 0, 75, 229, 197, 13, 82, 68, 26,
      12, 137, 104, 143, 21, 76, 225, 193, 220, 92,
      3, 24, 246, 157, 171, 105, 84, 191, 81, 174,
      236, 71, 211, 32, 22, 247, 64, 204, 100, 189,
      95, 130, 146, 61, 145, 41, 74, 54, 85, 60,
      199, 18, 250, 232, 165, 66, 125, 176, 52, 181,
      116, 99, 121, 1, 219, 198, 97, 217, 78, 118,
      23, 40, 27, 151, 14, 245, 55, 203, 31, 133,
      160, 205, 192, 140, 213, 138,
    )

    /**
     * Filled by the static init below; decode reads it by slot.
     */
    private val ENCODED: Array<String?>
    /**
     * One cache entry per slot, filled on the first decode of that slot.
     */
    private val DECODED = arrayOfNulls<String>(24)

    init {
      val strings = arrayOfNulls<String>(24)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var pos = -1
      var key = 70
      var lastPart = false
      // each chunk is preceded by its length; the first length is implicit
      while (true) {
        // In later chunks pos sits on the length char, so the pre-increment skips it; for the
        // first chunk pos starts at -1 and lands on 0.
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          // Each char is XORed with key xor the salt for its position modulo 7; for example key 6
          // with salt 3 gives mask 5.
          chars[j] = (chars[j].code xor (key xor SALTS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        // The char after a chunk gives the next chunk's length; when the block runs out, a second
        // block is read with its own key and a first length of 7, and the loop ends after it.
        if (pos < dataLength) {
          chunkLength = data[pos].code
        }
        else if (!lastPart) {
          data = ""
          dataLength = data.length
          chunkLength = 7
          pos = -1
          key = 113
          lastPart = true
        }
        else {
          break
        }
      }
      ENCODED = strings
    }

    private fun decode(index: Int, seed: Int, key: Int): String {
      // The slot comes from XORing the call's index with the key and a fixed constant, keeping 16
      // bits; each slot is decoded once and then served from DECODED.
      val slot = (index xor key xor 0xf06) and 0xffff
      if (DECODED[slot] == null) {
        val chars = ENCODED[slot]!!.toCharArray()
        val offset = OFFSETS[chars[0].code and 0xff]
        val mixed = seed xor key
        // The low byte of seed xor key starts the even-position stream and the next byte starts
        // the odd one, each minus the offset and wrapped into 0..255; for example 10 - 30 = -20
        // becomes 236.
        var even = (mixed and 0xff) - offset
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - offset
        if (odd < 0) {
          odd += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            // The state is rotated right by 3 bits within a byte and mixed with the decoded char,
            // so each char depends on all earlier ones of the same parity; for example rotating 1
            // gives 32.
            even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
          }
        }
        DECODED[slot] = String(chars).intern()
      }
      return DECODED[slot]!!
    }
  }
}
