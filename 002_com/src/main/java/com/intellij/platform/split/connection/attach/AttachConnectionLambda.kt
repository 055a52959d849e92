/*
 * Runs one attempt to get a transport from a creator and hand it to a shared future. invoke
 * creates the transport under a lifetime nested in the given definition, registers it with the
 * registry, waits until it is ready, and then tries to complete the future. Each path that ends
 * without completing the future, including a thrown error, reports back through
 * TransportCreatorRegistry.notifyCreatorFinished with the same waiter counter, future, address and
 * attempt. Log texts come from a private table of packed strings that decrypt unpacks on demand
 * and caches by index.
 */
package com.intellij.platform.split.connection.attach

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

internal class AttachConnectionLambda(
  private val lifetimeDefinition: LifetimeDefinition,
  private val session: TransportCreator,
  private val logPrefix: String,
  private val attempt: Int,
  private val getFutureOrCreate: TransportCreatorRegistry,
  private val future: CompletableFuture<ConnectionHandle>,
  private val connectWaitersCount: AtomicInteger,
  private val address: String,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    LoggerHolder.getLogger().debug { logPrefix + decrypt(1842526933, 1842541394) }
    // The nested lifetime goes to createTransport and to each notifyCreatorFinished call. On the
    // success path nothing here terminates it, so it lasts until lifetimeDefinition ends.
    val receivedTokenLifetime = lifetimeDefinition.createNested()
    // The path without a connection ends with its own closing log line
    var noConnection = false
    try {
      LoggerHolder.getLogger().debug { logPrefix + decrypt(1842526932, 1842538562) + session.name }
      val connectionHandle = session.createTransport(receivedTokenLifetime)
      val connectionName = connectionHandle?.name
      LoggerHolder.getLogger().info(logPrefix + decrypt(1842526935, 1842536288) + connectionName)

      // A null handle means the creator produced no transport, and noConnection then selects the
      // matching closing log line in finally.
      if (connectionHandle == null) {
        LoggerHolder.getLogger().debug { logPrefix + decrypt(1842526934, -1842513548) }
        TransportCreatorRegistry.notifyCreatorFinished(connectWaitersCount, getFutureOrCreate, future, address, attempt, logPrefix, session, receivedTokenLifetime)
        noConnection = true
        return
      }

      // The attempt number is set on the handle before it is registered or checked for readiness.
      connectionHandle.setAttempt(attempt)

      getFutureOrCreate.registerTransport(logPrefix, connectionHandle)

      val ready = getFutureOrCreate.awaitTransportReady(logPrefix, connectionHandle)
      // A transport that never becomes ready is not closed here; only the registry is notified.
      if (!ready) {
        LoggerHolder.getLogger().info(logPrefix + decrypt(1842526928, -1842524780) + connectionHandle.name + decrypt(1842526931, -1842536284))
        TransportCreatorRegistry.notifyCreatorFinished(connectWaitersCount, getFutureOrCreate, future, address, attempt, logPrefix, session, receivedTokenLifetime)
        return
      }

      LoggerHolder.getLogger().info(logPrefix + decrypt(1842526941, -1842526130) + connectionHandle.name + decrypt(1842526940, -1842536733))
      // complete returns false if the future already holds a value or an exception, or was
      // cancelled. In that case this transport is closed and the attempt is reported finished, so
      // waiters keep the handle that completed the future first.
      val completed = future.complete(connectionHandle)
      LoggerHolder.getLogger().debug { logPrefix + decrypt(1842526943, 1842523753) + connectionHandle.name + decrypt(1842526942, 1842541630) + completed }
      if (!completed) {
        LoggerHolder.getLogger().warn(logPrefix + decrypt(1842526937, 1842528546) + connectionHandle.name + decrypt(1842526936, -1842511916))
        connectionHandle.getTransport().close()
        TransportCreatorRegistry.notifyCreatorFinished(connectWaitersCount, getFutureOrCreate, future, address, attempt, logPrefix, session, receivedTokenLifetime)
        return
      }
      LoggerHolder.getLogger().info(logPrefix + decrypt(1842526939, 1842535773) + connectionHandle.name)
    } catch (e: Throwable) {
      LoggerHolder.getLogger().debug(logPrefix + decrypt(1842526938, 1842519188) + session.name + decrypt(1842526917, -1842512649) + e.message, e)
      TransportCreatorRegistry.notifyCreatorFinished(connectWaitersCount, getFutureOrCreate, future, address, attempt, logPrefix, session, receivedTokenLifetime)
    } finally {
      // The debug lambda runs only when debug logging is on, so decrypt is called here only in
      // that case.
      LoggerHolder.getLogger().debug {
        logPrefix + (if (noConnection) decrypt(1842526929, 1842532550) else decrypt(1842526930, -1842533633))
      }
    }
  }

  private companion object {
    private const val STRING_SEED = 1842517161

    /**
     * Cycled by character position (j % 7) together with the segment key in readSegment.
     */
    private val SEGMENT_MASK = intArrayOf(99, 4, 36, 123, 20, 72, 80)

    /**
     * Indexed by the low byte of an entry's first char, which yields the offset that decrypt
     * subtracts from both key bytes.
     */
    private val CHAR_OFFSETS = intArrayOf(
      212, 239, 249, 254, 63, 87, 193, 163, 88, 8,
      154, 126, 201, 169, 208, 67, 232, 93, 31, 97,
      10, 165, 13, 26, 79, 221, 98, 82, 204, 218,
      214, 197, 140, 172, 22, 90, 54, 106, 11, 147,
      122, 245, 9, 105, 111, 86, 57, 228, 211, 223,
      124, 68, 5, 230, 202, 12, 95, 189, 123, 121,
      157, 149, 162, 183, 25, 28, 46, 178, 131, 80,
      216, 215, 229, 116, 64, 60, 17, 104, 175, 74,
      35, 101, 251, 196, 75, 42, 103, 24, 132, 76,
      6, 233, 29, 133, 118, 179, 203, 207, 135, 164,
      14, 151, 185, 77, 3, 217, 21, 152, 156, 39,
      129, 184, 158, 170, 73, 253, 137, 33, 191, 238,
      242, 44, 142, 235, 120, 20, 200, 78, 119, 145,
      92, 241, 190, 84, 138, 70, 61, 220, 160, 173,
      51, 192, 115, 1, 167, 194, 209, 66, 2, 171,
      52, 134, 72, 65, 213, 49, 139, 128, 240, 210,
      159, 205, 108, 143, 226, 252, 100, 55, 247, 71,
      130, 113, 198, 176, 250, 246, 174, 45, 89, 224,
      34, 227, 4, 56, 38, 186, 188, 69, 166, 62,
      50, 114, 236, 177, 23, 36, 58, 102, 81, 117,
      59, 219, 112, 30, 255, 41, 0, 234, 225, 27,
      222, 107, 180, 96, 15, 99, 94, 141, 19, 161,
      40, 206, 150, 43, 168, 53, 47, 144, 199, 125,
      243, 146, 248, 127, 181, 48, 153, 187, 18, 37,
      109, 32, 244, 231, 91, 182, 136, 237, 7, 83,
      148, 85, 110, 195, 155, 16,
    )

    /**
     * Both arrays share indices. decodedStrings fills in as decrypt caches each result.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(18)
      val count = readSegment("", 21, 102, strings, 0)
      readSegment("", 25, 104, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(18)
    }

    // Splits a packed block of length-prefixed entries, unmasking each one
    private fun readSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Each entry's chars are XORed with key xor SEGMENT_MASK[j % 7]. After an entry, the char at
      // the next position gives the following entry's length, and the increment at the top of the
      // loop skips past that char. The return value is the next free index, so a second segment
      // can append after the first.
      var index = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = data.substring(position, position + length).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (key xor SEGMENT_MASK[j % 7])).toChar()
          j++
        } while (j < chars.size)
        target[index++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return index
        }
        length = data[position].code
      }
    }

    // Decodes and caches one of the packed string constants
    private fun decrypt(id: Int, salt: Int): String {
      // The id is folded with the seed and a fixed constant, and the low 16 bits become the table
      // index. A repeat call with the same id returns the cached string.
      val index = (id xor STRING_SEED xor 0x2e7c) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = CHAR_OFFSETS[chars[0].code and 0xff]
      val mixed = salt xor STRING_SEED
      // Both keys come from salt xor seed: the low byte for even positions and the next byte for
      // odd positions, each reduced by offset modulo 256. For example, a low byte of 10 with an
      // offset of 200 gives -190, which is corrected to 66.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // OR-ing ushr 3 with shl 5 and masking to 8 bits rotates the key right by 3, so 1
          // becomes 32. Mixing in the decoded char makes each key depend on every earlier char of
          // the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Because the result is interned and cached, later calls with this id return the same
      // instance.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
