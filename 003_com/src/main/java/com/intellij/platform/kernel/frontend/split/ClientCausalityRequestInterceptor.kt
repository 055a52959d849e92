/*
 * Attaches causality metadata to outgoing RPC call requests on the frontend, and makes incoming
 * call results wait for the clock they carry. A request first gets the client clock from the bound
 * database, then the last queued frontend request id, each stored as JSON under its own meta key,
 * and either step is skipped when its conditions fail. The request side also records in
 * FrontendRemoteApiProviderService whether a clock wait counts as skipped, and the result side
 * reads that flag to decide whether a timeout is logged. Meta keys and log texts come from
 * decodeString, which decodes a table entry on first use and caches it.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.ide.context.ActionContext
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  private val log: KLogger = KLoggers.logger(ClientCausalityRequestInterceptor::class)

  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> = PatchEngineSynchronizationData.serializer().nullable

  /**
   * The causality flag is read once, before both steps, and the skipped flag is only written
   * outside a tracked action context, so inside one an earlier value stays in force.
   */
  override suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val isCausalityEnabled = FrontendRemoteApiProviderService.isCausalityEnabled()
    var result = request
    result = withClock(result)
    result = withPatchEngine(result)
    if (!ActionContext.isTracked()) {
      FrontendRemoteApiProviderService.setClockWaitSkipped(!isCausalityEnabled)
    }
    return result
  }

  private suspend fun withClock(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    FrontendRemoteApiProviderService.isClockWaitSkipped()
    // The request is returned untouched when the coroutine opted out of causality, no database
    // context is bound, or the database has no client clock. db() is reached only after
    // DbContext.isBound() confirms a binding.
    if (coroutineContext[WithoutCausalityContextElement] != null) return request
    if (!DbContext.isBound()) return request
    val clientClock = getClientClock(db()) ?: return request
    val clockJson = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    // Map plus replaces any entry already under this key instead of adding a second one.
    return request.copy(meta = request.meta + (CAUSALITY_META_KEY to clockJson))
  }

  private fun withPatchEngine(request: RpcMessage.CallRequest): RpcMessage.CallRequest {
    val isCausalityEnabled = FrontendRemoteApiProviderService.isCausalityEnabled()
    if (!isCausalityEnabled) return request
    val session = getFrontendSessionOrNull(ApplicationManager.getApplication()) ?: return request
    if (session.isDisposed) return request
    val requestId = FrontendAsyncRequestExecutor.getInstance(session).lastQueuedRequest
    // A value of -1 is treated as no queued request, so meta stays unchanged.
    if (requestId == -1L) return request
    val synchronizationData = PatchEngineSynchronizationData(requestId)
    val synchronizationDataElement = Json.encodeToJsonElement(patchEngineSerializer, synchronizationData)
    return request.copy(meta = request.meta + (PATCH_ENGINE_REQUEST_ID to synchronizationDataElement))
  }

  override suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult) {
    // The flag is read up front, before await suspends, so the value used is the one that held
    // when the result arrived.
    val skipped = FrontendRemoteApiProviderService.isClockWaitSkipped()
    val cd = result.meta[decodeString(317451540 - (-5139).toChar().code, 317451540 - (-15530).toChar().code,
                                      45229983183531L.toInt())] ?: return
    // A JSON null in meta decodes to null and ends the method without waiting.
    val cc = Json.decodeFromJsonElement(clockSerializer, cd) ?: return
    // The guard keeps the concatenation, including the Transactor taken from the coroutine
    // context, from running unless tracing is on.
    if (log.isTraceEnabled()) {
      log.trace(decodeString(317451540 - (-5138).toChar().code, -317451540 - -(-31700).toChar().code,
                             45229983183531L.toInt()) +
                coroutineContext[Transactor] +
                decodeString(317451540 - (-5137).toChar().code, 317451540 - (-24967).toChar().code,
                             45229983183531L.toInt()) +
                cc)
    }
    try {
      // Suspends until the clock is reached or throws TimedOutWaitingForClockException.
      cc.await()
    }
    catch (timeout: TimedOutWaitingForClockException) {
      // Only the warning depends on the skipped flag. RpcCausalityTimeout is thrown either way,
      // with the original timeout as its cause.
      if (!skipped) {
        if (log.isWarnEnabled()) {
          log.warn(timeout, displayName + decodeString(317451540 - (-5136).toChar().code,
                                                       -317451540 - -(-7381).toChar().code,
                                                       45229983183531L.toInt()))
        }
      }
      throw RpcCausalityTimeout(decodeString(317451540 - (-5143).toChar().code, -317451540 - -(-7082).toChar().code,
                                             45229983183531L.toInt()), timeout)
    }
  }

  /**
   * Goes through decodeString on every access, which returns the cached entry after the first
   * call.
   */
  private val CAUSALITY_META_KEY: String
    get() = decodeString(1281864600 - 12215, 1281864600 + 10540, 95866683142248L.toInt())

  private val PATCH_ENGINE_REQUEST_ID: String
    get() = decodeString(218100480 + (-17403).toChar().code, -218100480 + -(-6707).toChar().code,
                         134707136109710L.toInt())

  /**
   * Built once when the object is initialized. A null slot in decodedStrings means that entry has
   * not yet had its second decoding stage.
   */
  private val encodedStrings = buildEncodedStrings()
  private val decodedStrings = arrayOfNulls<String>(10)

  // Per-string seed, picked by the first character of an encoded entry
  private val DECODE_TABLE = intArrayOf(
    248, 51, 242, 167, 44, 172, 132, 165, 149, 19,
    101, 183, 99, 93, 46, 23, 184, 250, 190, 10,
    116, 60, 206, 243, 214, 104, 122, 136, 219, 157,
    81, 98, 188, 153, 146, 88, 158, 20, 168, 216,
    94, 135, 1, 110, 142, 171, 70, 181, 100, 201,
    238, 68, 147, 13, 108, 185, 84, 36, 58, 209,
    29, 78, 90, 52, 21, 75, 24, 139, 180, 118,
    28, 186, 3, 162, 138, 53, 80, 241, 125, 65,
    48, 199, 164, 26, 240, 72, 43, 202, 169, 204,
    130, 34, 66, 213, 5, 151, 141, 150, 45, 33,
    128, 134, 226, 237, 247, 197, 177, 198, 91, 196,
    56, 222, 17, 252, 193, 160, 82, 97, 207, 73,
    133, 123, 239, 218, 229, 106, 121, 156, 210, 246,
    244, 215, 16, 11, 211, 37, 69, 236, 12, 7,
    212, 137, 83, 129, 163, 253, 152, 102, 155, 231,
    140, 41, 35, 27, 109, 55, 113, 251, 195, 182,
    174, 54, 77, 79, 220, 87, 225, 124, 189, 14,
    39, 227, 126, 30, 25, 63, 95, 187, 107, 18,
    173, 175, 117, 170, 234, 105, 59, 42, 119, 192,
    221, 131, 2, 249, 127, 179, 50, 85, 154, 145,
    205, 159, 38, 235, 112, 32, 203, 166, 194, 114,
    6, 22, 254, 64, 86, 103, 200, 0, 143, 233,
    96, 57, 228, 47, 111, 161, 67, 176, 217, 92,
    9, 208, 144, 178, 224, 40, 120, 245, 62, 115,
    8, 255, 191, 4, 71, 230, 61, 76, 74, 232,
    31, 49, 148, 15, 223, 89
  )

  // Splits the two length-prefixed encoded chunks into entries and removes their first XOR layer
  private fun buildEncodedStrings(): Array<String?> {
    // Each char is XORed with key xor segmentXor[j % 7], so the mask repeats every seven chars and
    // differs between the two chunks through key.
    val segmentXor = intArrayOf(3, 67, 107, 13, 109, 111, 77)
    val ret = arrayOfNulls<String>(10)
    var count = 0
    var data = ""
    var length = data.length
    // The first segment length is preset. Each later length is the char code just after the
    // previous segment, which pos++ then steps over.
    var segmentLength = '/'.code
    var pos = -1
    var key = 55
    var secondChunk = false
    while (true) {
      pos++
      val chars = data.substring(pos, pos + segmentLength).toCharArray()
      var j = 0
      do {
        chars[j] = (chars[j].code xor (key xor segmentXor[j % 7])).toChar()
        j++
      }
      while (j < chars.size)
      // Segments from both chunks share count, so together they must fit the 10 slots of ret.
      ret[count++] = String(chars).intern()
      pos += segmentLength
      if (pos < length) {
        segmentLength = data[pos].code
        continue
      }
      // Once the first chunk is used up, the state is reset with a new preset length and key 21
      // for the second chunk. The loop stops when the second chunk is used up.
      if (secondChunk) break
      data = ""
      length = data.length
      segmentLength = '\''.code
      pos = -1
      key = 21
      secondChunk = true
    }
    return ret
  }

  private fun decodeString(n1: Int, n2: Int, n: Int): String {
    // The low 16 bits of n1 xor n xor the fixed mask select the entry, which must fall in 0..9 to
    // index both arrays.
    val index = (n1 xor n xor 0xffffb388.toInt()) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      val seed = DECODE_TABLE[chars[0].code and 0xff]
      val mixed = n2 xor n
      // Each key is one byte of n2 xor n minus the seed, wrapped into 0..255. For example, byte 10
      // with seed 200 gives -190, which becomes 66.
      var evenKey = (mixed and 0xff) - seed
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Even and odd positions keep separate key chains. Each key is rotated right by three
          // within a byte and then XORed with the char just decoded, so each output depends on
          // every earlier char of the same parity. For example, key 9 rotates to 33 before that
          // XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
