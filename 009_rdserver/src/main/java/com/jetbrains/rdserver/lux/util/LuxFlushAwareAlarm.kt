/*
 * Periodically checks whether the adapter has gathered draw operations without a flush for longer
 * than a set interval, and reacts when it has. When that stall is seen, inspect() reads, partly by
 * reflection, the window's repaint manager delegate, buffer strategy, vsync request and a root
 * pane flag, and logs them. It can then reset those settings and force the adapter to flush.
 * notifyFlush() resets the stall clock, and each inspect() schedules the next one until the alarm
 * is disposed. All settings come from system properties read once when the companion is
 * initialised.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.awt.image.BufferStrategy
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * The alarm is created with the adapter's disposable as its parent, so its pending requests are
 * cancelled when the adapter is disposed.
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {
  /**
   * Set at construction, so the first check measures time from creation until a real flush is
   * reported.
   */
  private var lastFlushTime: Instant
  init {
    this.lastFlushTime = Instant.now()
    // Only init and inspect() call schedule(), so when the feature is disabled no check ever runs;
    // otherwise the first one waits the first-flush delay, 2000 ms by default.
    if (flushAwareEnabled) {
      schedule(flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Moves the stall clock forward; as long as this is called more often than the interval,
   * inspect() sees a small diff and does nothing but reschedule.
   */
  fun notifyFlush() {
    this.lastFlushTime = Instant.now()
  }

  @Suppress("UNCHECKED_CAST")
  private fun inspect() {
    val stringSeed = 38771834127172L.toInt()
    val now = Instant.now()
    // For example, a last flush 150 ms ago gives diff 150, which exceeds the default interval of
    // 100 and counts as a stall if draw operations are pending.
    val diff = now.toEpochMilli() - this.lastFlushTime.toEpochMilli()
    val drawOperationsCollected = this.adapter.drawOperationsCollected()
    // All three conditions must hold; an unbound adapter or an empty queue skips the diagnostics
    // but still reaches the rescheduling below.
    if (this.adapter.isBound() && drawOperationsCollected > 0 && diff > flushAwareIntervalMs) {
      val window = this.adapter.window
      // The window must implement RootPaneContainer, or this cast throws.
      val rootPane = (window as RootPaneContainer).rootPane
      val repaintManager = RepaintManager.currentManager(window)!!
      val propertyName = decodeString(-1164359986, 1164375440, stringSeed)
      // Finds a repaint manager property by name through Kotlin reflection and opens it for
      // reading; the !! throws if it is missing or null.
      val managerProperty = repaintManager.javaClass.kotlin.memberProperties
        .firstOrNull { it.name == propertyName } as? KProperty1<Any, *>
      managerProperty?.isAccessible = true
      val managerDelegate = managerProperty?.get(repaintManager)!!
      val managerType = managerDelegate.javaClass.name.split("").last()
      val bufferStrategy: BufferStrategy? = window.bufferStrategy
      val vsyncRequested = SwingUtilities3.isVsyncRequested(window)
      // Null when there is no root pane or the property is not a Boolean; recovery below acts only
      // on an explicit false.
      val rootPaneFlag: Boolean? = if (rootPane != null) {
        val flagName = decodeString(-1164359992, -1164357218, stringSeed)
        val flagProperty = rootPane.javaClass.kotlin.memberProperties
          .firstOrNull { it.name == flagName } as? KProperty1<Any, *>
        flagProperty?.isAccessible = true
        flagProperty?.get(rootPane) as? Boolean
      } else null
      if (flushAwareInformEnabled) {
        // The note is added to the message only when a forced flush will follow.
        val forceFlushNote = if (flushAwareForceFlush) decodeString(-1164359991, 1164364521, stringSeed) else ""
        val message = (decodeString(-1164359990, -1164365167, stringSeed) + diff +
          decodeString(-1164359989, 1164367329, stringSeed) + drawOperationsCollected +
          decodeString(-1164359996, 1164374982, stringSeed) + forceFlushNote +
          decodeString(-1164359995, -1164372181, stringSeed) + managerType +
          decodeString(-1164359994, 1164346991, stringSeed) + bufferStrategy +
          decodeString(-1164359993, 1164353135, stringSeed) + vsyncRequested +
          decodeString(-1164360000, 1164356495, stringSeed) + rootPaneFlag +
          decodeString(-1164359999, 1164359413, stringSeed)).trimIndent()
        logger.warn(message)
      }
      // Each recovery step acts only on the value read above, so a setting that already looks
      // right is left alone.
      if (flushAwareAutoRecovery) {
        logger.info(decodeString(-1164359998, -1164376542, stringSeed))
        logger.info(decodeString(-1164359997, -1164372497, stringSeed))
        if (managerType != decodeString(-1164359972, -1164362851, stringSeed)) {
          logger.info(decodeString(-1164359971, 1164355343, stringSeed))
          // Builds a replacement delegate through its no-argument constructor, made accessible by
          // reflection, and stores it in a repaint manager field.
          val constructor = Class.forName(decodeString(-1164359970, 1164371402, stringSeed)).getDeclaredConstructor()
          constructor.setAccessible(true)
          val replacement = constructor.newInstance()
          setField(repaintManager, decodeString(-1164359969, -1164347453, stringSeed), replacement)
        }
        logger.info(decodeString(-1164359976, -1164377129, stringSeed))
        if (bufferStrategy == null) {
          logger.info(decodeString(-1164359975, 1164370164, stringSeed))
          // Two buffers give the window double buffering.
          window.createBufferStrategy(2)
        }
        logger.info(decodeString(-1164359974, 1164366727, stringSeed))
        if (!vsyncRequested) {
          logger.info(decodeString(-1164359973, 1164374404, stringSeed))
          SwingUtilities3.setVsyncRequested(window, true)
        }
        logger.info(decodeString(-1164359980, -1164353061, stringSeed))
        // Comparing with false rather than using negation skips the null case.
        if (rootPaneFlag == false) {
          logger.info(decodeString(-1164359979, -1164363521, stringSeed))
          setField(rootPane, decodeString(-1164359978, -1164346464, stringSeed), true)
        }
      }
      // Runs after the diagnostics, so the logged snapshot shows the state before the flush.
      if (flushAwareForceFlush) {
        this.adapter.flush()
      }
    }
    // Checked after the work so a disposed alarm adds no new request; this ends the
    // self-rescheduling loop.
    if (isDisposed) return
    schedule(flushAwareIntervalMs)
  }

  private fun schedule(delay: Int) {
    // ModalityState.any() lets the check run even while a modal dialog is open.
    addRequest(Runnable { inspect() }, delay, ModalityState.any())
  }
  companion object {
    private const val INIT_STRING_SEED = 86125134023604L

    // Per-position masks applied to each packed chunk of the string table.
    private val CHUNK_MASKS = intArrayOf(33, 58, 42, 117, 33, 107, 95)

    // Substitution table selecting the start key from the first character of an entry.
    private val DECODE_KEYS = intArrayOf(
      239, 82, 162, 168, 191, 199, 245, 103, 115, 200, 176, 227, 121, 255, 141, 163,
      185, 135, 96, 104, 144, 254, 180, 150, 7, 91, 122, 156, 37, 20, 248, 129,
      61, 71, 65, 223, 90, 173, 164, 136, 87, 77, 42, 32, 161, 101, 216, 78,
      241, 45, 203, 206, 35, 196, 59, 54, 94, 249, 39, 228, 140, 188, 167, 67,
      170, 10, 222, 88, 229, 193, 251, 68, 187, 246, 105, 219, 99, 58, 181, 235,
      252, 123, 230, 109, 26, 49, 137, 84, 93, 148, 30, 72, 194, 192, 117, 28,
      66, 247, 155, 209, 108, 63, 92, 76, 205, 126, 0, 97, 40, 125, 146, 178,
      62, 29, 48, 24, 152, 120, 75, 165, 19, 184, 139, 22, 159, 202, 116, 118,
      106, 23, 46, 36, 190, 38, 179, 171, 79, 226, 157, 80, 124, 12, 127, 211,
      81, 149, 204, 214, 182, 6, 56, 201, 130, 98, 195, 73, 47, 9, 207, 2,
      8, 113, 198, 145, 154, 175, 17, 89, 153, 51, 158, 50, 41, 114, 3, 34,
      238, 44, 128, 177, 13, 221, 43, 107, 189, 243, 25, 53, 111, 220, 85, 232,
      172, 143, 210, 166, 100, 64, 5, 102, 31, 174, 119, 231, 33, 208, 27, 197,
      213, 224, 225, 160, 244, 133, 16, 234, 250, 52, 151, 69, 138, 218, 132, 233,
      215, 169, 237, 15, 112, 74, 1, 240, 212, 147, 55, 242, 86, 253, 57, 236,
      83, 183, 134, 142, 60, 131, 110, 186, 21, 18, 95, 11, 217, 4, 70, 14
    )

    /**
     * These two tables must be declared before the key fields below, because companion properties
     * initialise in order and decodeString reads both.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decodedStrings: Array<String?> = arrayOfNulls<String?>(40)

    private val FLUSH_AWARE_ENABLED_KEY: String = decodeString(1845153310, -1845153305, INIT_STRING_SEED.toInt())
    private val FLUSH_AWARE_INFORM_KEY: String = decodeString(1845153311, 1845152277, INIT_STRING_SEED.toInt())
    private val FLUSH_AWARE_INTERVAL_KEY: String = decodeString(1845153304, -1845158788, INIT_STRING_SEED.toInt())
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY: String = decodeString(1845153305, -1845149447, INIT_STRING_SEED.toInt())
    private val FLUSH_AWARE_FORCE_FLUSH_KEY: String = decodeString(1845153306, 1845159609, INIT_STRING_SEED.toInt())
    private val FLUSH_AWARE_AUTO_RECOVERY: String = decodeString(1845153307, -1845154960, INIT_STRING_SEED.toInt())

    /**
     * A missing property falls back to the default; for the Boolean settings, any text other than
     * true is read as false.
     */
    private val flushAwareEnabled: Boolean =
      System.getProperty(decodeString(1845153319, 1845141053, INIT_STRING_SEED.toInt()))?.toBoolean() ?: true
    private val flushAwareInformEnabled: Boolean =
      System.getProperty(decodeString(1845153312, -1845138511, INIT_STRING_SEED.toInt()))?.toBoolean() ?: true
    /**
     * A non-numeric value falls back to 100 ms.
     */
    private val flushAwareIntervalMs: Int =
      System.getProperty(decodeString(1845153313, 1845136402, INIT_STRING_SEED.toInt()))?.toIntOrNull() ?: 100
    private val flushAwareFirstFlushDelayMs: Int =
      System.getProperty(decodeString(1845153314, -1845165815, INIT_STRING_SEED.toInt()))?.toIntOrNull() ?: 2000
    private val flushAwareForceFlush: Boolean =
      System.getProperty(decodeString(1845153315, -1845134731, INIT_STRING_SEED.toInt()))?.toBoolean() ?: true
    private val flushAwareAutoRecovery: Boolean =
      System.getProperty(decodeString(1845153308, -1845152224, INIT_STRING_SEED.toInt()))?.toBoolean() ?: true
    private val logger: Logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    // Builds the string table from two length-prefixed blocks, each masked with its own seed.
    private fun unpackStrings(): Array<String?> {
      // Both blocks share the 40 slots; the second one starts at the count returned by the first.
      val table = arrayOfNulls<String>(40)
      val count = unpackBlock("", 7, 61, table, 0)
      unpackBlock("", 25, 111, table, count)
      return table
    }

    /**
     * Each chunk is XORed character by character with seed xor CHUNK_MASKS[j % 7], so position 8
     * uses mask index 1. After a chunk, the next character gives the following chunk's length, and
     * the loop returns the running count once the offset reaches the end.
     */
    private fun unpackBlock(packed: String, firstLength: Int, seed: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      var chunkLength = firstLength
      while (true) {
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (seed xor CHUNK_MASKS[j % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        offset += chunkLength
        if (offset >= packed.length) return count
        chunkLength = packed[offset].code
        offset++
      }
    }

    // Decodes a table entry lazily; the first argument picks the entry, the other two form the key.
    private fun decodeString(selector: Int, keyPart: Int, seed: Int): String {
      // Only the low 16 bits select the slot, and that index must fall below 40.
      val index = (selector xor seed xor 0xffffc588.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first encrypted character, limited to 0..255, picks the start key that is subtracted
        // from both key bytes.
        val startKey = DECODE_KEYS[chars[0].code and 0xff]
        val key = keyPart xor seed
        // Subtraction wraps within 0..255; for example, a low byte of 10 and a start key of 200
        // give -190, which becomes 66.
        var evenKey = (key and 0xff) - startKey
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((key and 0xffff) ushr 8) - startKey
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within 8 bits and XORed with the decoded character, so a key of 1 becomes 32 before
        // that XOR.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Cached per slot, so each entry is decoded once and later calls return the stored string.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
