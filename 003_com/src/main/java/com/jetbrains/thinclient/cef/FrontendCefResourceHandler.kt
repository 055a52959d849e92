/*
 * Serves a browser resource request by forwarding it over an rd protocol model and streaming the
 * answer back to CEF. processRequest starts the remote request and stores the response model. CEF
 * then reads status and headers through getResponseHeaders and pulls the body through
 * readResponse, which refills a local buffer one remote chunk at a time. Both remote tasks are
 * started under one lifetime, and their results are handled on callbackScheduler, where each
 * result resumes or cancels the waiting CefCallback. Log texts are stored packed and decoded on
 * first use by the companion object.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

private val LOG = Logger.getInstance(FrontendCefResourceHandler::class.java)

internal class FrontendCefResourceHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {
  // Both remote tasks are started under this lifetime, and cancel() terminates it.
  private val lifetime: LifetimeDefinition = LifetimeDefinition()
  // Set only by a successful processRequest result. getResponseHeaders and readResponse read it,
  // so the lateinit access throws if they run before that result arrives.
  private lateinit var responseModel: RdCefResponse
  // The registry value is in kilobytes, with default 16 and range 1..1024, so the default gives 16
  // * 1024 = 16384 bytes per chunk.
  private val packetSize: Int = Registry.intValue(decodeString(-127659771, -127646495, 52398728648463L.toInt()), 16, 1, 1024) * 1024
  // Flipped at once so its limit is 0. remaining() therefore starts at 0, and the first
  // readResponse asks for a chunk.
  private val buffer: ByteBuffer = ByteBuffer.allocate(packetSize).flip()
  // Set once a chunk fails to fill the buffer.
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decodeString(788586211, -788573279, 9903406012667L.toInt()) + request }
    val requestModel = RdCefResourceRequest(request.toModel(), this@FrontendCefResourceHandler.frame)

    // Returns at once. The result arrives on callbackScheduler and resumes CEF through callback.
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestModel) {
      when (it) {
        is RdTaskResult.Success -> {
          responseModel = it.value
          log { decodeString(159139969, -159149841, 121770753642139L.toInt()) + responseModel.printToString() }
          val responseStatus = responseModel.status
          // A negative status from the remote side aborts the request instead of passing headers
          // to CEF.
          if (responseStatus < 0) {
            callback.cancel()
          }
          else {
            callback.Continue()
          }
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(-1143131086, -1143134241, 28386581983785L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(1756934442, -1756953520, 122572314720054L.toInt()) }
          callback.cancel()
        }
      }
    }
    // Returning true claims the request and leaves CEF waiting for the callback.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decodeString(1902061749, 1902060859, 69567978188456L.toInt()) }
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // associateBy keeps the last entry per key, so headers with duplicate names collapse to the
    // last value.
    response.setHeaderMap(responseModel.headers.associateBy({ header -> header.name }, { header -> header.value }))
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val dataLeftInBuffer = buffer.remaining()

    // Leftover bytes are served first. With 16384 bytes buffered and requests for 4096, four calls
    // drain the buffer without any remote request.
    if (dataLeftInBuffer > 0) {
      val amountToCopy = bytesToRead.coerceAtMost(dataLeftInBuffer)
      buffer[dataOut, 0, amountToCopy]
      bytesRead.set(amountToCopy)
      log { decodeString(-2137761069, 2137762608, 122559029566669L.toInt()) + amountToCopy + decodeString(-2137761070, 2137751700, 122559029566669L.toInt()) }
      return true
    }

    bytesRead.set(0)
    // The buffer is empty and the last chunk is already consumed, so returning false ends the
    // body.
    if (eof) {
      log { decodeString(-1948641753, -1948643630, 55651839873079L.toInt()) }
      return false
    }

    // Resets position to 0 and limit to capacity so the next chunk is written from the start.
    buffer.clear()
    log { decodeString(2055810255, -2055812617, 35474374044382L.toInt()) }
    // Asks for at most capacity bytes. bytesRead stays 0 and true is returned, so CEF waits for
    // the callback and then calls again, taking the branch above.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) {
      when (it) {
        is RdTaskResult.Success -> {
          buffer.put(it.value)
          // A short chunk marks the end. With capacity 16384, a 5000-byte chunk leaves 11384 free,
          // so eof becomes true. A full chunk keeps eof false, and a later empty chunk sets it
          // with nothing left to read.
          eof = buffer.hasRemaining()
          // Switches to reading: the limit becomes the chunk size and the position returns to 0.
          buffer.flip()
          log { decodeString(1568148700, -1568158669, 83943567624911L.toInt()) + eof + "" }
          callback.Continue()
        }
        is RdTaskResult.Cancelled -> {
          log { decodeString(-486301164, -486278901, 41322366641152L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(1088554170, 1088574039, 126893720175279L.toInt()) }
          callback.cancel()
        }
      }
    }

    return true
  }

  override fun cancel() {
    log { decodeString(477723364, -477719449, 91452260941042L.toInt()) }
    // Terminating the lifetime ends both startAndAdviseOn subscriptions made under it.
    lifetime.terminate()
  }

  // The lambda runs only when debug logging is on, so messages are built only then. Each line is
  // prefixed with browserId and requestId.
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(decodeString(915156390, -915170546, 109460621339555L.toInt()) + browserId +
                decodeString(915156389, 915173171, 109460621339555L.toInt()) + requestId +
                decodeString(915156388, -915169302, 109460621339555L.toInt()) + messageProvider())
    }
  }

  companion object {
    /**
     * Cycled by character position modulo 7 in unpackStrings.
     */
    private val XOR_MASKS = intArrayOf(92, 43, 71, 77, 114, 126, 77)

    /**
     * Indexed by the low byte of a packed string's first char to pick the shift in decodeString.
     */
    private val SHIFT_TABLE = intArrayOf(
      93, 220, 126, 254, 77, 118, 117, 12, 189, 48, 42, 97, 199, 16, 230, 28,
      34, 216, 245, 69, 71, 105, 70, 196, 51, 121, 226, 246, 100, 135, 150, 116,
      244, 184, 235, 78, 60, 120, 72, 251, 203, 46, 104, 49, 224, 233, 53, 250,
      8, 151, 85, 207, 103, 134, 7, 109, 114, 1, 33, 195, 163, 242, 232, 234,
      227, 5, 181, 180, 128, 9, 101, 94, 132, 133, 178, 175, 68, 13, 156, 62,
      154, 111, 80, 139, 231, 65, 15, 218, 140, 119, 136, 161, 223, 167, 40, 210,
      87, 115, 74, 129, 2, 219, 249, 21, 41, 145, 183, 237, 20, 73, 198, 238,
      165, 243, 170, 35, 84, 162, 186, 88, 164, 131, 76, 43, 81, 201, 37, 102,
      124, 75, 211, 54, 176, 110, 122, 45, 67, 23, 236, 253, 208, 158, 86, 83,
      27, 179, 240, 142, 143, 252, 4, 58, 38, 137, 98, 200, 107, 18, 25, 125,
      221, 213, 29, 169, 204, 192, 52, 148, 206, 113, 130, 30, 160, 47, 123, 127,
      209, 171, 141, 225, 153, 229, 50, 32, 106, 6, 146, 174, 3, 255, 193, 214,
      152, 172, 82, 26, 168, 17, 239, 157, 205, 247, 10, 248, 59, 61, 89, 112,
      63, 187, 95, 159, 191, 11, 182, 96, 215, 36, 79, 177, 24, 188, 22, 91,
      55, 173, 138, 185, 39, 190, 166, 14, 64, 212, 0, 155, 108, 144, 66, 19,
      228, 90, 241, 197, 99, 57, 92, 149, 194, 217, 56, 202, 44, 147, 222, 31,
    )

    /**
     * The second unpackStrings call starts at the slot count returned by the first, so both calls
     * fill one 31-slot table.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(31).also { table ->
      val count = unpackStrings("", 5, 4, table, 0)
      unpackStrings("", 19, 36, table, count)
    }

    /**
     * Cache parallel to encodedStrings and indexed the same way.
     */
    private val decodedStrings = arrayOfNulls<String>(31)

    // Splits the length-prefixed segments of the data string and unmasks each one with the given key.
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor XOR_MASKS[i % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return index
        }
        // Each later segment's length is the char code just before it. The loop returns the next
        // free slot once position reaches the end of data.
        length = data[position].code
        position++
      }
    }

    // Decodes a packed string on first use and caches the result.
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of id xor key xor a constant pick the slot, so different argument
      // triples can share one cached string.
      val index = (id xor key xor 0xffff8608.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index]!!.toCharArray()
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even and odd positions start from the low and second bytes of seed xor key, minus the
      // shift, wrapped into 0..255. For example, a low byte of 10 with a shift of 30 gives -20,
      // which wraps to 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each key
          // depends on every earlier char of the same parity. For example, key 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
