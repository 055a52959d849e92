/*
 * Serves Chromium resource requests on the backend by replaying each one through a
 * java.net.URLConnection and streaming the answer back. processRequest opens the connection and
 * copies the request's headers, method and body, then signals Continue. getResponseHeaders copies
 * headers, status, MIME type and length from that same connection, and readResponse is called
 * repeatedly to pull body bytes. cancel closes the input stream. The lateinit connection is shared
 * state, so processRequest must succeed before the other callbacks can use it, and log messages
 * come from a table of encoded strings decoded on demand.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.HashMap

private val LOG = logger<BackendDefaultCefResourceHandler>()

internal class BackendDefaultCefResourceHandler : CefResourceHandler {
  // Set in processRequest and read by every later callback, so one handler instance serves one
  // request.
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      // Any URL scheme the JDK supports can open here; only an HttpURLConnection gets the
      // redirect, method and body settings below.
      connection = URL(request.url).openConnection()
      connection.apply {
        val headerMap = HashMap<String, String>()
        request.getHeaderMap(headerMap)
        headerMap.forEach { (key, value) -> setRequestProperty(key, value) }
        if (this is HttpURLConnection) {
          // Redirects are not followed here, so a 3xx status and its Location header reach the
          // browser, which handles them itself.
          instanceFollowRedirects = false
          requestMethod = request.method
          // doOutput must be set before the output stream is opened, and the body is fully written
          // before Continue. A null result from asByteArray skips the body.
          request.postData.asByteArray()?.let { postData ->
            doOutput = true
            outputStream.buffered().use {
              it.write(postData)
            }
          }
        }
      }
    }
    catch (e: IOException) {
      LOG.debug(decodeString(1425386250 - 17236, 1425386250 - 31617, 102025522758516L.toInt()) + request.url, e)
      // Returning false tells CEF the request is not handled.
      return false
    }
    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    for ((key, value) in connection.headerFields)
      // Null keys are skipped because HttpURLConnection reports the status line under a null key.
      // Repeated headers are joined with ", ", the joinToString default.
      key?.let { response.setHeaderByName(it, value.joinToString(), true) }

    // A non-HTTP connection such as file: has no status code, so 200 is assumed; an I/O failure
    // while reading the HTTP code yields -1.
    val responseCode = when (val connection = connection) {
      is HttpURLConnection -> {
        try {
          connection.responseCode
        }
        catch (e: IOException) {
          LOG.debug(decodeString(139065270 - 6515, 139065270 - 27448, 21122510125708L.toInt()), e)
          -1
        }
      }
      else -> 200
    }
    response.status = responseCode

    // Parameters after the first ';' are dropped, so "text/html; charset=UTF-8" becomes
    // "text/html".
    val mimeType = connection.contentType?.let { contentType ->
      val separatorIndex = contentType.indexOf(';')
      if (separatorIndex >= 0) contentType.substring(0, separatorIndex) else contentType
    }
    response.mimeType = mimeType
    // contentLength is -1 when the length is unknown, and CEF then keeps calling readResponse
    // until it returns false.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val bytesReadValue = try {
      connection.inputStream.read(dataOut, 0, bytesToRead)
    }
    catch (e: IOException) {
      LOG.debug(decodeString(-1664064720 + 61066, 1663933650 + 62426, 112186209793390L.toInt()), e)
      -1
    }
    // A result of 0 or -1 (end of stream or a caught error) returns false and ends the body;
    // bytesRead is set only for positive counts.
    return if (bytesReadValue > 0) {
      bytesRead.set(bytesReadValue)
      true
    }
    else {
      false
    }
  }

  override fun cancel() {
    // cancel can arrive before processRequest has assigned connection, and reading an unassigned
    // lateinit would throw.
    if (!::connection.isInitialized) return
    try {
      connection.inputStream.close()
    }
    catch (e: IOException) {
      // ignored
    }
  }

  private companion object {
    // per-position masks applied to the packed string table
    private val SEGMENT_MASKS = intArrayOf(88, 91, 115, 127, 80, 29, 101)

    // substitution table selected by the first character of an encoded string
    private val SUBSTITUTION = intArrayOf(
      180, 212, 211, 80, 254, 160, 169, 50, 133, 186, 252, 190, 153, 244, 238, 161,
      102, 13, 157, 115, 156, 4, 150, 60, 206, 126, 131, 33, 52, 37, 24, 100,
      221, 203, 30, 227, 216, 198, 103, 29, 243, 38, 23, 138, 174, 15, 43, 61,
      86, 231, 22, 111, 175, 32, 233, 240, 48, 19, 193, 97, 20, 1, 159, 39,
      49, 26, 248, 185, 75, 182, 158, 65, 179, 83, 90, 202, 51, 209, 197, 239,
      142, 40, 181, 226, 47, 14, 165, 74, 253, 67, 107, 88, 44, 73, 2, 250,
      191, 170, 196, 17, 81, 45, 125, 121, 53, 187, 140, 117, 3, 143, 71, 113,
      93, 166, 171, 89, 87, 173, 63, 114, 154, 123, 66, 220, 162, 168, 199, 7,
      232, 249, 59, 109, 201, 82, 205, 64, 69, 8, 136, 228, 11, 225, 145, 132,
      99, 12, 120, 152, 241, 149, 84, 188, 112, 108, 28, 42, 234, 128, 54, 194,
      217, 155, 56, 251, 247, 76, 147, 35, 139, 110, 72, 31, 70, 41, 116, 129,
      0, 164, 207, 242, 215, 105, 92, 176, 46, 195, 6, 236, 91, 101, 134, 68,
      222, 34, 118, 124, 237, 219, 214, 98, 245, 223, 122, 208, 135, 106, 16, 218,
      213, 77, 163, 184, 55, 57, 189, 183, 104, 78, 246, 5, 230, 229, 21, 178,
      96, 62, 177, 18, 200, 58, 27, 119, 255, 224, 95, 137, 85, 144, 130, 204,
      210, 25, 79, 167, 148, 127, 192, 146, 235, 94, 9, 141, 151, 172, 36, 10
    )

    /**
     * Both arrays use the same slot indices: unpackStrings fills encodedStrings, and decodeString
     * caches its results in decodedStrings.
     */
    private val encodedStrings = arrayOfNulls<String>(17)
    private val decodedStrings = arrayOfNulls<String>(17)

    init {
      val count = unpackStrings("", 7, 6, 0)
      unpackStrings("", 8, 60, count)
    }

    // Splits a packed blob into length-prefixed segments and unmasks each one.
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      // Each segment's chars are XORed with mask combined with SEGMENT_MASKS, which cycles every 7
      // positions. After the first segment of firstLength chars, the char following each segment
      // gives the next segment's length. The returned count is the next free slot, so the second
      // call continues after the first.
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (mask xor SEGMENT_MASKS[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return count
        length = blob[offset].code
        offset++
      }
    }

    /**
     * The slot comes from index and seed, and a repeat call returns the cached string. The
     * starting keys are the low and high bytes of key xor seed, each lowered by a SUBSTITUTION
     * entry chosen by the first char and wrapped into 0..255. Even and odd positions use separate
     * keys, and each key is updated after every char by a byte rotation XORed with the decoded
     * char.
     */
    fun decodeString(index: Int, key: Int, seed: Int): String {
      val slot = (index xor seed xor 0xffffa4c4.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
