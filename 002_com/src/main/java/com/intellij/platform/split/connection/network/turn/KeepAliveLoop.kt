/*
 * Runs a suspending loop that, while the given lifetime is alive, waits refreshDelay and then
 * refreshes the TURN client's active allocation and any channel bindings that report needing a
 * refresh. run sets the client's keep-alive flag, then repeats delay followed by refreshOnce, so
 * the first refresh comes one full delay after start. refreshOnce reads the allocation once, skips
 * the pass when it is missing or its lifetime has ended, and catches errors so one failed pass
 * does not end the loop. Log messages come from a companion that builds strings from stored
 * character data on first use and caches them by slot.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress
import java.util.concurrent.CancellationException
import kotlin.time.Duration

/**
 * Periodically refreshes the active TURN allocation and bound channels.
 */
internal class KeepAliveLoop(
  private val turnClient: TurnClient,
  private val lifetime: Lifetime,
  private val refreshDelay: Duration,
) {

    suspend fun run() {
        try {
          turnClient.isKeepAliveThreadRunning.set(true)
          TurnClient.logger.info(decodeString(1845727740 + 9901, 1845727740 + 26039, KEY.toInt()))

          // The lifetime is checked only between passes, so a refresh already underway finishes
          // first; a cancelled coroutine instead leaves through delay with a
          // CancellationException.
          while(lifetime.isAlive) {
            delay(refreshDelay)
            refreshOnce()
          }
          TurnClient.logger.info(decodeString(1845727740 + 9892, -1845727740 - 12149, KEY.toInt()))
        } catch (e: InterruptedException) {
          TurnClient.logger.info(decodeString(1845727740 + 9895, -1845727740 - 15412, KEY.toInt()))
        } catch (e: CancellationException) {
          // Cancellation is logged and not rethrown, so run returns normally to its caller.
          TurnClient.logger.info(decodeString(1845727740 + 9894, 1845727740 + 15508, KEY.toInt()))
        } catch (e: Throwable) {
          // Any other failure ends the loop after logging; refreshOnce catches errors only inside
          // its own try, so this covers failures such as reading the allocation.
          TurnClient.logger.error(decodeString(1845727740 + 9897, 1845727740 - 2241, KEY.toInt()) + e.message, e)
        }
    }

  private suspend fun refreshOnce(){
    TurnClient.logger.debug { decodeString(1845727740 + 9900, -1845727740 - 5780, KEY.toInt()) }
    // Read once into a local so the null check, the lifetime check and the refresh all use the
    // same allocation object.
    val allocation = turnClient.activeAllocationOrNull
    TurnClient.logger.debug { decodeString(1845727740 + 9903, 1845727740 + 8562, KEY.toInt()) + allocation?.relayedAddress }
    if(allocation == null) {
      TurnClient.logger.info(decodeString(1845727740 + 9902, -1845727740 - 27688, KEY.toInt()))
      return
    } else if(allocation.lifetime.isNotAlive) {
      TurnClient.logger.info(decodeString(1845727740 + 9905, 1845727740 + 3349, KEY.toInt()))
      return
    }
    try {
      // The allocation decides whether its own refresh is due, so a pass may re-bind channels
      // without refreshing the allocation.
      if(allocation.isRefreshRequired) {
        turnClient.refreshAllocation()
      }
      TurnClient.logger.debug { decodeString(1845727740 + 9904, 1845727740 + 3160, KEY.toInt()) }

      // A channel that is due is re-bound with its same channel number to its peer over UDP; an
      // error on one channel skips the remaining channels until the next pass.
      for (chann in turnClient.socket.peersByChannel.values) {
        if (chann.isRefreshRequired) {
          turnClient.channelBind(
            chann.channelNumber,
            TransportAddress(chann.peerAddress, Transport.UDP)
          )
        }
      }
    }
    catch (e: TurnError) {
      TurnClient.logger.error(decodeString(1845727740 + 9906, 1845727740 + 15263, KEY.toInt()) + e.message, e)
    }
    catch (e: Throwable) {
      TurnClient.logger.error(decodeString(1845727740 + 9893, -1845727740 - 5698, KEY.toInt()) + e.message, e)
    }
  }

  companion object {
    private const val KEY = 110765360811447L
    private val segmentMasks = intArrayOf(66, 13, 34, 60, 81, 92, 78)
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>
    private val decodeTable = intArrayOf(
      143, 217, 185, 58, 177, 253, 1, 229, 26, 161, 233, 90, 80, 137, 37, 183,
      79, 97, 239, 133, 39, 134, 240, 28, 170, 107, 224, 156, 87, 3, 33, 76,
      246, 136, 158, 65, 220, 254, 154, 46, 74, 70, 68, 169, 67, 42, 88, 31,
      73, 173, 48, 138, 251, 66, 235, 61, 210, 201, 19, 44, 198, 25, 96, 221,
      247, 130, 115, 13, 40, 32, 77, 149, 104, 144, 110, 178, 142, 234, 64, 85,
      108, 197, 209, 213, 47, 114, 215, 241, 204, 145, 216, 14, 94, 238, 54, 139,
      205, 157, 101, 24, 163, 60, 36, 84, 57, 150, 6, 172, 141, 2, 214, 206,
      211, 109, 121, 244, 164, 43, 16, 17, 152, 93, 231, 27, 4, 29, 112, 236,
      7, 174, 34, 195, 69, 188, 182, 194, 223, 132, 179, 116, 189, 5, 151, 78,
      225, 166, 83, 99, 155, 103, 147, 51, 71, 117, 228, 175, 125, 126, 252, 187,
      82, 120, 148, 62, 181, 38, 202, 55, 8, 249, 171, 250, 237, 22, 212, 218,
      10, 191, 193, 35, 184, 131, 219, 91, 242, 56, 162, 111, 20, 53, 160, 199,
      52, 0, 140, 129, 122, 245, 118, 45, 30, 89, 41, 81, 72, 146, 9, 208,
      232, 226, 180, 59, 200, 11, 165, 86, 207, 159, 98, 105, 49, 12, 124, 227,
      248, 186, 113, 21, 255, 230, 102, 100, 243, 119, 123, 95, 203, 190, 168, 153,
      127, 176, 128, 50, 135, 15, 63, 192, 222, 92, 167, 18, 23, 75, 196
    )

    init {
      // Fourteen slots; decodedStrings has the same size and decodeString indexes both by one slot
      // number.
      val strings = arrayOfNulls<String>(14)
      // The count from the first call is the start slot of the second, so both calls fill one
      // array without overlap.
      val count = decryptSegments("", '8'.code, 41, strings, 0)
      decryptSegments("", '='.code, 48, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(14)
    }

    // Splits the data into length-prefixed segments (the first length is given) and unmasks each one.
    private fun decryptSegments(data: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var pos = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        var index = 0
        do {
          // The mask is chosen by position and cycles every seven chars, e.g. index 8 uses the
          // mask at index 1.
          chars[index] = (chars[index].code xor (key xor segmentMasks[index % 7])).toChar()
          index++
        } while (index < chars.size)
        out[count++] = String(chars).intern()
        pos += length
        if (pos >= data.length) break
        // After the first segment, each segment's length comes from the char just before it, and
        // pos then skips that length char.
        length = data[pos].code
        pos++
      }
      return count
    }

    private fun decodeString(id: Int, salt: Int, key: Int): String {
      // Kotlin infix calls run left to right, so this is ((id xor key) xor constant) and 0xffff,
      // which must land within the 14 slots.
      val slot = id xor key xor 0xffffb51e.toInt() and 0xffff
      // Built on the first request and cached, so later calls for the same slot return the
      // interned string directly.
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val tableIndex = chars[0].code and 0xff
        // The table has 255 entries, so a low byte of 255 uses the fixed offset instead.
        val offset = if (tableIndex < decodeTable.size) decodeTable[tableIndex] else 106
        // Left to right this is ((salt xor key) and 0xff) minus the offset, wrapped into 0..255.
        var evenKey = (salt xor key and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd-position key uses bits 8 to 15 of salt xor key, minus the same offset.
        var oddKey = ((salt xor key and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor evenKey).toChar()
            // Each key rotates right by three within a byte and mixes in the char just produced,
            // so every char depends on the earlier chars at the same parity.
            evenKey = (evenKey ushr 3 or (evenKey shl 5) xor chars[index].code) and 0xff
          } else {
            chars[index] = (chars[index].code xor oddKey).toChar()
            oddKey = (oddKey ushr 3 or (oddKey shl 5) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
