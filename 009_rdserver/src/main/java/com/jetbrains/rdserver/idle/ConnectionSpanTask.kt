/*
 * Waits under a telemetry span for a connection matching a descriptor and passes it to a
 * ConnectionStarter, logging a warning if the timeout elapses first. run starts a marker span that
 * ends at once, then a second span that is current while waiting and handing over. Failures other
 * than CancellationException set that span to ERROR before rethrowing, and the span is ended on
 * every path. All span names and log text come from decodeString, which reads tables filled once
 * by the companion's init block and caches each decoded entry by slot.
 */
package com.jetbrains.rdserver.idle

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.A.G.p
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.attach.LoggerHolder
import com.intellij.platform.split.connection.attach.awaitConnection
import com.intellij.platform.split.connection.h.h.h.F
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException

/**
 * Runs one connection attempt inside a telemetry span: waits for a connection within the configured timeout
 * and hands it over to the [ConnectionStarter]. The span is marked as failed on any error except cancellation.
 */
private class ConnectionSpanTask(
  private val lifetime: Lifetime,
  private val transportType: TransportType,
  private val address: String,
  private val connector: ConnectionStarter,
  private val dispatchOnEdt: Boolean,
  private val descriptor: F,
) {

  suspend fun run() {
    val tracer = TelemetryManager.getTracer(RDCT)
    val spanName = decodeString(1646632410 + 15710, -1646632410 - 12091, SEED.toInt())
    // This span is started and ended at once, so it records only a point in time. Its name is
    // spanName plus a second decoded suffix.
    tracer.spanBuilder(spanName + decodeString(1646632410 + 15711, 1646632410 + 17806, SEED.toInt())).startSpan().end()
    val spanBuilder = tracer.spanBuilder(spanName)
    val span = spanBuilder.startSpan()
    try {
      // use closes the current-context scope before the catch and finally blocks run.
      span.makeCurrent().use {
        // The nested lifetime goes only to awaitConnection, while handleConnection receives the
        // outer lifetime.
        val descriptorLifetime = lifetime.createNested()
        val timeout = p.W.A().h()
        // withTimeoutOrNull cancels the waiting block and yields null when the timeout elapses,
        // instead of throwing.
        val conn = withTimeoutOrNull(timeout) {
          awaitConnection(descriptor, descriptorLifetime)
        }
        // A null result means no handoff happens, and only the warning with transport type and
        // address is logged.
        if (conn == null) {
          LoggerHolder.getLogger().warn(
            decodeString(1646632410 + 15714, -1646632410 - 19200, SEED.toInt()) + transportType +
            decodeString(1646632410 + 15715, -1646632410 - 11258, SEED.toInt()) + address +
            decodeString(1646632410 + 15716, 1646632410 + 24668, SEED.toInt()))
        }
        else {
          connector.handleConnection(lifetime, conn, EdtScheduler, dispatchOnEdt)
        }
      }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown without touching the span status, so cancelled attempts are not
      // recorded as errors.
      throw e
    }
    catch (e: Throwable) {
      // Failures from either awaiting or handleConnection reach this point.
      span.setStatus(StatusCode.ERROR)
      throw e
    }
    finally {
      span.end()
    }
  }

  private companion object {
    private const val SEED: Long = 27481849075408L

    /**
     * Both arrays have eight slots. The init block fills encodedStrings, and decodeString fills
     * decodedStrings lazily at the same index.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(8)
    private val decodedStrings: Array<String?> = arrayOfNulls(8)

    init {
      // Unpacks the length-prefixed segments of two packed tables, each segment xor-ed with its own key
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var segmentLength = '!'.code
      var pos = -1
      var key = 1
      var secondPart = false
      // Each pass takes segmentLength chars after pos and stores them in the next slot. pos then
      // moves past the segment, and the char found there gives the next length. Once the first
      // table is used up, the loop switches to the second table with key 76 and length 20, and it
      // stops once that table is used up.
      while (true) {
        pos++
        val chars = packed.substring(pos, pos + segmentLength).toCharArray()
        var idx = 0
        do {
          val mask = when (idx % 7) {
            0 -> 64
            1 -> 10
            2 -> 124
            3 -> 80
            4 -> 100
            5 -> 3
            else -> 38
          }
          // The mask cycles with the position. For example, at idx 8, idx % 7 is 1, so the mask is
          // 10, and with key 1 each char is xor-ed with 11.
          chars[idx] = (chars[idx].code xor (key xor mask)).toChar()
          idx++
        } while (idx < chars.size)
        encodedStrings[count++] = String(chars).intern()
        pos += segmentLength
        if (pos < packedLength) {
          segmentLength = packed[pos].code
          continue
        }
        if (secondPart) {
          break
        }
        packed = ""
        packedLength = packed.length
        segmentLength = '\u0014'.code
        pos = -1
        key = 76
        secondPart = true
      }
    }

    private fun decodeString(hash: Int, index: Int, salt: Int): String {
      // The hash selects the slot and must land below 8, otherwise the array access fails.
      val hashMod = (hash xor salt xor 0xffffcde8.toInt()) and 0xFFFF
      if (decodedStrings[hashMod] == null) {
        val chars: CharArray = encodedStrings[hashMod]!!.toCharArray()
        val s = seedFor(chars[0].code and 0xFF)
        val j = index xor salt
        // index xor salt supplies two bytes, and the seed is subtracted from each with wrap into
        // 0..255. For example, a low byte of 0x10 with seed 0x20 gives k = 240.
        var k = ((j and 0xFF) - s).let { if (it < 0) it + 0xFF + 1 else it }
        var limit = ((j and 0xFFFF).ushr(8) - s).let { if (it < 0) it + 0xFF + 1 else it }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor k).toChar()
            // Both keys are rotated right by 3 within 8 bits and then xor-ed with the char just
            // decoded. For example, 0x01 rotates to 0x20.
            k = (((k ushr 3) or (k shl 5)) xor chars[i].code) and 0xFF
          }
          else {
            chars[i] = (chars[i].code xor limit).toChar()
            limit = (((limit ushr 3) or (limit shl 5)) xor chars[i].code) and 0xFF
          }
        }
        // Later calls that land on the same slot return this cached string without decoding again.
        decodedStrings[hashMod] = String(chars).intern()
      }

      return decodedStrings[hashMod]!!
    }

    /**
     * SEEDS holds 255 entries, so a masked byte of 255 is the only one that falls back to 0xb0.
     */
    private fun seedFor(i: Int): Int = if (i < SEEDS.size) SEEDS[i] else 0xb0

    private val SEEDS = intArrayOf(
      0x61, 0x8e, 0x33, 0x03, 0xee, 0xea, 0x73, 0x82, 0xdd, 0x67, 0x92, 0xfe, 0xdc, 0xac, 0xcd, 0x65,
      0xfd, 0xa8, 0x13, 0x14, 0xb6, 0x75, 0x1d, 0x8f, 0x41, 0xa4, 0xa6, 0xa9, 0x70, 0x3a, 0xae, 0xe4,
      0x32, 0x53, 0x45, 0x43, 0xbc, 0xa1, 0x2d, 0xbb, 0x9e, 0x52, 0x39, 0x00, 0x15, 0x55, 0x58, 0xf1,
      0xc5, 0x17, 0xfb, 0x6e, 0xc0, 0x30, 0x8b, 0xf6, 0x86, 0x18, 0xa5, 0x97, 0xc4, 0x35, 0x21, 0xfa,
      0x6d, 0xe8, 0x34, 0xe2, 0xc2, 0xe1, 0xd0, 0xad, 0x8a, 0x16, 0xab, 0x7c, 0xd1, 0xd3, 0xe9, 0x60,
      0xed, 0xde, 0xda, 0x9c, 0x06, 0x62, 0xc6, 0x57, 0x5f, 0xe0, 0x2b, 0xc9, 0xef, 0x04, 0x22, 0x54,
      0x66, 0x0b, 0x84, 0x11, 0x77, 0x19, 0x56, 0x96, 0xe5, 0x5d, 0xa3, 0x42, 0xf2, 0x24, 0x50, 0x25,
      0xa7, 0x7a, 0x3c, 0x2e, 0x5c, 0x0c, 0x01, 0x3f, 0xf9, 0x85, 0x4f, 0x36, 0x9f, 0x23, 0x5a, 0x6c,
      0x7f, 0x0e, 0xd2, 0xd4, 0xd9, 0xf8, 0x4d, 0xff, 0xc3, 0x68, 0x4e, 0xec, 0x59, 0x1f, 0x3b, 0x78,
      0x9b, 0xc1, 0xbf, 0x2c, 0x4c, 0xa2, 0x98, 0xb3, 0xb9, 0x64, 0xeb, 0xce, 0x8c, 0x74, 0x94, 0x51,
      0x93, 0x27, 0x91, 0x4a, 0xbe, 0x81, 0xf7, 0x7d, 0x1b, 0x3e, 0x5b, 0xbd, 0x4b, 0xb7, 0xf0, 0x7b,
      0xd5, 0x0a, 0xb8, 0x69, 0x1a, 0x1e, 0xd8, 0xcf, 0x0f, 0x79, 0x76, 0x12, 0xb4, 0x87, 0x7e, 0xaf,
      0x89, 0x72, 0xba, 0x6a, 0x07, 0xca, 0xaa, 0x9d, 0x2f, 0xd6, 0xdb, 0x2a, 0x6f, 0x80, 0x8d, 0x9a,
      0x88, 0x99, 0x90, 0x09, 0x0d, 0x6b, 0xe3, 0x37, 0xd7, 0x48, 0xa0, 0xf5, 0x10, 0x63, 0x83, 0x26,
      0x38, 0x47, 0xdf, 0x46, 0x44, 0x71, 0xf4, 0xf3, 0xe6, 0xe7, 0x1c, 0x3d, 0xc7, 0xb5, 0x20, 0x31,
      0x49, 0xb2, 0xb1, 0x05, 0x95, 0x5e, 0xc8, 0x02, 0x29, 0xfc, 0xcc, 0x08, 0x40, 0xcb, 0x28,
    )
  }
}
