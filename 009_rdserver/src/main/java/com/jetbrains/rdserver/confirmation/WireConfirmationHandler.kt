/*
 * Collects the wires that arrive for one session, asks the ConnectionStarter for confirmation
 * once, and turns its single ConfirmationResult into an s value for each wire. The confirmer
 * completes stateFuture. onStateChanged then completes wireStateFuture with a chosen wire and the
 * result: at once, after a two-second wait when no wire is active yet, or with no wire on a
 * decline. Every addWire future derives from wireStateFuture, so all callers see one decision, but
 * only the chosen wire is accepted. Ending the lifetime, whether by close or from onWireReady,
 * unregisters the handler from the confirmer.
 */
package com.jetbrains.rdserver.confirmation

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.h.m
import com.intellij.platform.split.connection.h.s
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.idle.ConnectionStarter
import com.jetbrains.rdserver.idle.PeerInfo
import java.time.Duration
import java.util.ArrayList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

internal class WireConfirmationHandler(
  val confirmer: ConnectionStarter,
  val peerInfo: PeerInfo,
  private val trusted: Boolean,
) {
  val sessionId: String = peerInfo.sessionId
  val remoteName: String = peerInfo.remoteName

  /**
   * Terminating this runs notifyClosed and ends the connection-state subscription made in
   * onWireReady.
   */
  private val lifetimeDefinition = LifetimeDefinition()
  /**
   * Given to the confirmer in askConfirmation, which completes it with the result.
   */
  private val stateFuture = CompletableFuture<ConfirmationResult>()
  /**
   * Holds the chosen wire and the result, or a null wire on a decline. The first completion wins,
   * so later publishState calls do nothing.
   */
  private val wireStateFuture = CompletableFuture<Pair<m?, ConfirmationResult?>>()
  /**
   * Wires in arrival order. publishState falls back to the first one when no wire became active.
   */
  private val wires: MutableList<m> = ArrayList()

  private val confirmationStarted = AtomicBoolean(false)
  /**
   * Set by the first addWire whose wire needs confirmation; later wires never replace it.
   */
  private var activeWire: m? = null

  init {
    stateFuture.thenAccept { onStateChanged(it) }
    lifetimeDefinition.onTermination { notifyClosed() }

    wireStateFuture.handle { pair, error -> onWireReady(pair, error) }
  }

  fun close() {
    lifetimeDefinition.terminate(false)
  }

  /**
   * Completes wireStateFuture with the active wire, or the first added wire, plus the result. It
   * returns early once the future is done.
   */
  private fun publishState(state: ConfirmationResult) {
    val seed = 20350069688581L.toInt()
    if (wireStateFuture.isDone())
      return

    val selectedWire = activeWire?: wires.first()
    // The message is built only when debug logging is on, so the string lookups are skipped
    // otherwise.
    if (logger.isDebugEnabled) {
      logger.debug(
        decryptString(514580820 + (-3608 and 0xFFFF), 514580820 + (-9578 and 0xFFFF), seed) + selectedWire.h() +
            decryptString(514580820 + (-3607 and 0xFFFF), -514711890 + (-1802 and 0xFFFF), seed) + sessionId, null)
    }

    wireStateFuture.complete(selectedWire to state)
  }

  private fun askConfirmation(peer: PeerInfo, wire: m) {
    // confirmation may be called just once
    if (!confirmationStarted.compareAndSet(false, true)) return
    // The wire passed here is the one from the first addWire call; later wires wait on the same
    // stateFuture.
    confirmer.askForConfirmationIfNeeded(sessionId, peer, wire, stateFuture)
  }

  /**
   * Returns false when either h() call yields null; otherwise A() decides.
   */
  private fun needsConfirmation(wire: m): Boolean {
    val wireUser = wire.h() ?: return false
    val wireDetails = wireUser.h() ?: return false
    return wireDetails.A()
  }

  /**
   * Returns a future that resolves to this wire's s value once wireStateFuture completes.
   */
  fun addWire(wire: m,
              peer: PeerInfo)
    : CompletableFuture<s>
  {
    val seed = 124609660785406L.toInt()
    // Only the first wire needing confirmation becomes active. For example, if wires A and then B
    // both need it, A stays active.
    val shouldSetActiveWire = needsConfirmation(wire) && activeWire === null

    if (shouldSetActiveWire) {
      if (logger.isDebugEnabled) {
        logger.debug(
          decryptString(-225440400 + (-1197 and 0xFFFF), 225309330 + (-26784 and 0xFFFF), seed) + wire.h() +
                decryptString(-225440400 + (-1198 and 0xFFFF), -225309330 - (-20016 and 0xFFFF), seed), null)
      }

      activeWire = wire

      // If the result came before any wire was active, onStateChanged has already scheduled a
      // delayed publish. Publishing now gives the result to this wire without the wait, and the
      // delayed call later finds the future done.
      if (stateFuture.isDone()) {
        if (logger.isDebugEnabled)
          logger.debug(
            decryptString(-225440400 + (-1187 and 0xFFFF), -225309330 - (-10814 and 0xFFFF), seed) + stateFuture.get(), null)
        publishState(stateFuture.get())
      }
    }

    synchronized(wires) {
      wires.add(wire)
    }

    if (logger.isDebugEnabled) {
      logger.debug(
        decryptString(-225440400 + (-1185 and 0xFFFF), -225309330 - (-25580 and 0xFFFF), seed) + wire.h() +
                decryptString(-225440400 + (-1186 and 0xFFFF), 225309330 + (-9735 and 0xFFFF), seed) + sessionId,
        null
      )
    }

    askConfirmation(peer, wire)

    // Each caller gets its own derived future, and all of them complete when wireStateFuture does.
    return wireStateFuture.handle { pair, e -> decideAcceptance(wire, pair, e) }
  }

  /**
   * A null wire (a decline) or a null h() on it ends the lifetime at once. Otherwise the handler
   * lives while the watched state stays at values onConnectionState allows.
   */
  private fun onWireReady(pair: Pair<m?, ConfirmationResult?>, e: Throwable?): Any {
    val correctWire = pair.first
      ?: return lifetimeDefinition.terminate(false)
    val connectionState = correctWire.h()
      ?: return lifetimeDefinition.terminate(false)

    // The subscription is tied to lifetimeDefinition, so it stops when the handler closes.
    connectionState.advise(lifetimeDefinition.lifetime) { onConnectionState(it) }
    return Unit
  }

  /**
   * Any value other than i.Y and j.Y ends the lifetime, which unregisters the handler.
   */
  private fun onConnectionState(state: com.intellij.platform.split.connection.h.p) {
    if (state == com.intellij.platform.split.connection.h.i.Y)
      return

    if (state == com.intellij.platform.split.connection.h.j.Y)
      return

    lifetimeDefinition.terminate(false)
  }

  /**
   * Declines complete wireStateFuture with no wire, so decideAcceptance hands the decline to every
   * wire.
   */
  private fun onStateChanged(state: ConfirmationResult?) {
    when (state) {
      ConfirmationResult.DECLINED_BY_USER, ConfirmationResult.DECLINED_BY_GUEST_LIMIT -> {
        wireStateFuture.complete(null to state)
        return
      }

      else -> Unit
    }

    // Waiting two seconds gives a wire that needs confirmation time to arrive and become active.
    // After that, publishState falls back to the first wire added.
    if (activeWire === null) {
      Duration.ofSeconds(2)
        .delayFuture()
        .thenAccept { onDelayElapsed(state, it) }

      return
    }

    publishState(state!!)
  }

  private fun onDelayElapsed(state: ConfirmationResult?, it: Unit) = publishState(state!!)

  /**
   * Runs when the lifetime terminates, so the confirmer drops this handler.
   */
  private fun notifyClosed() {
    val seed = 127931211438787L.toInt()
    if (logger.isDebugEnabled) {
      logger.debug(
        decryptString(1315549590 + 3936, 1315549590 + 7341, seed) + sessionId +
                decryptString(1315549590 + 3937, 1315549590 + 10034, seed),
        null
      )
    }

    confirmer.unregisterHandler(this)
  }

  /**
   * Maps the shared outcome onto one wire. For example, with wires A and B, the result (A,
   * ACCEPTED) gives A ACCEPTED and B DECLINED, while (null, DECLINED_BY_USER) gives both
   * USER_DECLINED.
   */
  private fun decideAcceptance(wire: m, pair: Pair<m?, ConfirmationResult?>, e: Throwable?): s {
    val seed = 56341654759603L.toInt()
    val confirmedWire = pair.first
    val confirmationResult = pair.second

    if (logger.isDebugEnabled) {
      val selectedWireSessionId = wire.h()
      val confirmedWireId = confirmedWire?.h()
      logger.debug(
        decryptString(273805230 - 32021, -273805230 + (-28673 and 0xFFFF), seed) + selectedWireSessionId +
                decryptString(273805230 - 32020, -273805230 + (-31533 and 0xFFFF), seed) + confirmedWireId +
                decryptString(273805230 - 32019, -273805230 + (-31366 and 0xFFFF), seed) + confirmationResult,
        null)
    }

    // The chosen wire is null only for declines, so every wire then receives the decline result.
    val received = confirmedWire == null || confirmedWire === wire
    if (logger.isDebugEnabled) {
      logger.debug(
        decryptString(273805230 - 32018, 273805230 - (-9948 and 0xFFFF), seed) + received,
        null
      )
    }

    if (!received) return s.DECLINED

    return when (confirmationResult!!) {
      ConfirmationResult.DECLINED_BY_USER -> s.USER_DECLINED
      ConfirmationResult.DECLINED_BY_GUEST_LIMIT -> s.GUEST_LIMIT_REACHED
      ConfirmationResult.ACCEPTED -> s.ACCEPTED
      ConfirmationResult.PASSWORD_REQUIRED -> s.PASSWORD_REQUIRED
    }
  }

  companion object {
    // Per-position XOR keys applied to every chunk of the packed string table.
    private val CHUNK_XOR_KEYS = intArrayOf(15, 44, 17, 37, 75, 15, 115)

    // Key offset chosen by the low byte of an encoded string's first character.
    private val SHIFT_TABLE = intArrayOf(
      160, 148, 163, 126, 92, 167, 203, 91, 54, 228,
      235, 7, 206, 183, 99, 147, 214, 145, 190, 38,
      130, 211, 202, 237, 135, 51, 22, 164, 166, 83,
      181, 199, 96, 131, 46, 224, 191, 80, 186, 154,
      11, 85, 10, 122, 184, 195, 121, 252, 226, 33,
      246, 79, 107, 62, 128, 65, 36, 176, 5, 138,
      111, 239, 88, 82, 27, 34, 182, 105, 251, 50,
      78, 47, 4, 230, 26, 143, 156, 194, 71, 241,
      123, 101, 209, 97, 188, 102, 25, 240, 106, 98,
      20, 218, 243, 87, 170, 63, 142, 84, 90, 189,
      93, 74, 244, 117, 94, 19, 28, 45, 58, 247,
      76, 24, 30, 43, 238, 149, 196, 60, 110, 215,
      72, 193, 75, 86, 155, 212, 109, 15, 253, 40,
      119, 23, 69, 81, 208, 207, 9, 171, 205, 37,
      53, 57, 17, 177, 95, 248, 187, 234, 229, 108,
      216, 1, 232, 158, 165, 6, 180, 175, 44, 136,
      41, 254, 112, 220, 222, 21, 29, 151, 118, 113,
      200, 152, 161, 66, 18, 116, 250, 125, 223, 73,
      221, 198, 48, 64, 61, 134, 204, 162, 2, 31,
      129, 14, 67, 169, 245, 77, 233, 127, 0, 140,
      159, 137, 185, 104, 59, 114, 236, 56, 172, 141,
      120, 68, 12, 8, 139, 35, 39, 52, 3, 150,
      227, 201, 225, 144, 132, 153, 100, 70, 197, 249,
      89, 255, 133, 42, 124, 242, 115, 49, 217, 231,
      173, 179, 219, 32, 103, 210, 157, 55, 213, 16,
      168, 146, 192, 174, 178, 13
    )

    /**
     * Filled by the companion init. decryptedStrings caches decoded entries under the same slot
     * and is filled lazily by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the two length-prefixed blobs into the encoded string table.
    init {
      val decoded = arrayOfNulls<String>(22)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 0x11
      var position = -1
      var xorKey = 124
      var secondBlob = false
      // Each chunk starts one past position, which skips the character that held its length. The
      // character right after the chunk gives the next chunk's length.
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the blob key combined with a per-position key that
          // repeats every seven characters.
          chars[index] = (chars[index].code xor (xorKey xor CHUNK_XOR_KEYS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        decoded[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        // When the first blob runs out, the loop switches once to the second blob with its own
        // length and key, then stops.
        if (secondBlob) break
        secondBlob = true
        blob = ""
        blobLength = blob.length
        chunkLength = '$'.code
        position = -1
        xorKey = 110
      }
      encryptedStrings = decoded
      decryptedStrings = arrayOfNulls(22)
    }

    private val logger = Logger.getInstance(WireConfirmationHandler::class.java)

    // Decodes (and caches) the table entry selected by the index and seed.
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // Index and seed fold into a 16-bit slot, so the same arguments always hit the same cache
      // entry.
      val slot = (index xor seed xor 0x1a3b) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixedKey = key xor seed
        // The low byte of the mixed key minus the shift, wrapped into 0..255. For example, a low
        // byte of 10 with a shift of 30 gives 236.
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // The key rotates right three bits within a byte and mixes in the decoded character,
            // so each character depends on the earlier ones of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

}
