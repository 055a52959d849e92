/*
 * Routes browser queries to an ordered list of CefMessageRouterHandler instances and turns the
 * first handler's answer into an RdCefQueryResponse. handleQuery offers each query to handlers in
 * order; the first that accepts gets a fresh CompletableCefQueryCallback, which is recorded in a
 * multimap keyed by handler and then awaited. removeHandler and cancelPending cancel callbacks
 * found in that multimap, and every access to it is synchronized on the map itself. Log text comes
 * from a string table that is unpacked once per class and decoded lazily, one entry per call, with
 * caching.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler

/**
 * Used only at debug level, through log below.
 */
private val LOG = Logger.getInstance(BackendCefMessageRouter::class.java)

class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {

  companion object {
    // Per-position masks applied while unpacking the stored string table.
    private val UNPACK_MASKS = intArrayOf(116, 37, 65, 94, 74, 112, 100)

    // Selects the initial key bytes from the first character of a stored string.
    private val SHIFT_TABLE = intArrayOf(
      144, 27, 113, 34, 179, 230, 11, 215, 108, 188, 133, 3, 26, 248, 40, 74,
      191, 1, 137, 8, 241, 37, 158, 170, 129, 24, 121, 63, 75, 242, 200, 243,
      225, 236, 62, 135, 99, 232, 64, 156, 143, 94, 96, 97, 82, 176, 13, 98,
      53, 73, 139, 30, 208, 140, 125, 67, 211, 237, 203, 45, 56, 187, 210, 202,
      240, 224, 153, 0, 52, 138, 47, 54, 123, 183, 171, 152, 255, 136, 126, 229,
      197, 42, 81, 59, 226, 151, 88, 111, 112, 147, 178, 165, 48, 7, 115, 120,
      65, 71, 17, 190, 142, 212, 69, 145, 146, 193, 207, 41, 57, 235, 117, 216,
      218, 122, 177, 5, 198, 134, 172, 222, 6, 206, 14, 245, 83, 77, 130, 155,
      102, 91, 36, 29, 204, 106, 148, 31, 80, 43, 60, 51, 244, 160, 4, 252,
      55, 79, 93, 213, 10, 28, 209, 247, 201, 21, 18, 104, 189, 33, 220, 233,
      127, 181, 128, 107, 101, 9, 227, 19, 168, 32, 12, 2, 223, 164, 195, 217,
      185, 84, 239, 214, 159, 180, 186, 167, 114, 109, 86, 87, 22, 16, 110, 44,
      246, 95, 249, 174, 250, 234, 105, 141, 103, 196, 173, 89, 35, 254, 199, 150,
      46, 175, 253, 119, 149, 66, 154, 182, 50, 92, 38, 25, 251, 61, 70, 68,
      184, 20, 131, 194, 132, 238, 39, 163, 49, 157, 166, 161, 72, 169, 124, 15,
      76, 116, 58, 231, 219, 23, 221, 78, 85, 90, 118, 162, 100, 228, 205, 192
    )

    /**
     * Built once when the companion initializes; both arrays hold 18 slots and share indices with
     * decryptedStrings.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache filled by decryptString; a null slot means that entry has not been decoded yet.
     */
    private val decryptedStrings = arrayOfNulls<String>(18)

    // Splits the length-prefixed blobs into the stored string table.
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(18)
      var count = 0
      // Each triple supplies a blob, the length of its first chunk and a per-blob key; count keeps
      // running across blobs, so the second blob's strings follow the first's.
      for ((blob, firstLength, blobKey) in listOf(Triple("", 7, 61), Triple("", 17, 62))) {
        var chunkLength = firstLength
        var offset = 0
        while (true) {
          val chars = blob.substring(offset, offset + chunkLength).toCharArray()
          for (i in chars.indices) {
            // The mask cycles every 7 characters, counted from the start of each chunk, and is
            // combined with the blob's key.
            chars[i] = (chars[i].code xor (blobKey xor UNPACK_MASKS[i % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= blob.length) break
          // After the first chunk, each chunk's length is read from the character just before it,
          // which is then skipped.
          chunkLength = blob[offset].code
          offset++
        }
      }
      return result
    }

    // Strings are stored enciphered and decoded on first use.
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must fall in 0..17 to address the tables.
      val index = (id xor key xor 0xffff8980.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtracting the shift can go negative; adding 256 wraps it into 0..255, e.g. a low byte of
      // 10 with shift 30 gives -20, then 236.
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
          // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, so each
          // even-position character depends on the previous even one.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached, so later calls for the same index return this instance.
      val value = String(chars).intern()
      decryptedStrings[index] = value
      return value
    }
  }

  // Copy-on-write lets handleQuery iterate a snapshot while handlers are added or removed
  // concurrently.
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  private val pendingQueries: MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback> = MultiMap()

  override fun dispose() {
  }

  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    // Handlers added with first=true are offered queries before all existing ones.
    if (first) {
      handlers.add(0, handler)
    }
    else handlers.add(handler)

    return true
  }

  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val key = 134762255573432L.toInt()
    val result = handlers.remove(handler)
    // Pending callbacks are cancelled only when the handler was actually in the list.
    if (result) {
      synchronized(pendingQueries) {
        pendingQueries[handler]
          .forEach { it.cancel(decryptString(933292091, -933286344, key)) }
      }
    }

    return result
  }

  // A null browser or null handler matches every value, so passing both null cancels every pending
  // callback.
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    val key = 61699168240133L.toInt()
    synchronized(pendingQueries)
    {
      pendingQueries.entrySet().forEach { (h, callbackList) ->
        if (handler == null || handler == h) {
          callbackList.forEach { callback ->
            if (browser == null || browser == callback.browser) {
              callback.cancel(decryptString(-1963062397, -1963052973, key))
            }
          }
        }
      }
    }
  }

  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
    log(browser, query) {
      val key = 22646118988562L.toInt()
      decryptString(1243558553, 1243562536, key) + query.persistent +
      decryptString(1243558558, 1243556032, key) + query.request
    }
    // The frame is converted once and shared by every handler tried.
    val frame = query.frame.fromModel()
    handlers.forEach { handler ->
      val queryCallback = CompletableCefQueryCallback(browser)
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, queryCallback)) {
        log(browser, query) { decryptString(-710583791, 710574970, 89043972576156L.toInt()) + handler }
        // Registered before awaiting so removeHandler and cancelPending can reach it while this
        // call is suspended.
        synchronized(pendingQueries) { pendingQueries.putValue(handler, queryCallback) }
        val response = try {
          queryCallback.await()
        }
        catch (e: CancellationException) {
          // The handler is told of the cancellation, and the exception is rethrown so coroutine
          // cancellation keeps propagating.
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decryptString(-626663814, 626666184, 17511208343540L.toInt()) }
          throw e
        }
        catch (e: OurCancellationException) {
          // Unlike coroutine cancellation, this is turned into a failure response with code -1 and
          // the exception's message.
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decryptString(1290318763, 1290329605, 41084366830116L.toInt()) + e.message }
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          // Runs on success, failure and cancellation alike, so no finished callback stays in the
          // map.
          synchronized(pendingQueries) { pendingQueries.remove(handler, queryCallback) }
        }
        log(browser, query) { decryptString(-325577224, 325558239, 2525766327400L.toInt()) + response }
        return response
      }
    }

    // Reached only when no handler returned true from onQuery.
    log(browser, query) { decryptString(1811758400, 1811766538, 86000613373137L.toInt()) }
    return RdCefQueryFailure(-1, null)
  }

  // messageProvider is invoked only when debug logging is enabled, so message text is not built
  // otherwise.
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    val key = 70244302904786L.toInt()
    if (LOG.isDebugEnabled) {
      LOG.debug(decryptString(-112765862, 112762503, key) + browser.identifier +
                decryptString(-112765861, -112763728, key) + query.queryId +
                decryptString(-112765864, 112777579, key) + messageProvider())
    }
  }
}
