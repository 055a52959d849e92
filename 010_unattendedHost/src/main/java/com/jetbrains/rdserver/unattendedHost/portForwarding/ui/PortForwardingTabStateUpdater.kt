/*
 * Keeps the port forwarding tab's row model in step with per-client port events. Each callback
 * first drops ports that ForwardedPortUtil treats as non-user TCP ports. It then finds the
 * matching row through findForwardedPortUiDataForPort, which picks the reverse, exposed or direct
 * list by the port's configuration. Add and remove events change the row lists in
 * PortForwardingTabState, and the other callbacks write into properties of an existing row. Log
 * texts come from packed constants that the companion initializer unpacks once and decryptString
 * decodes per index on demand.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * No handler reads the session argument, so events from different clients that target the same
 * port number resolve to the same row.
 */
class PortForwardingTabStateUpdater : PerClientPortListener {
  /**
   * Passed to the factory for every row this listener creates.
   */
  private val lifetime: Lifetime

  private val state: PortForwardingTabState

  constructor(lifetime: Lifetime, state: PortForwardingTabState) {
    this.lifetime = lifetime
    this.state = state
  }

  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    // Additions that arrive while state.isSaving is set are dropped, not queued, so such a port
    // gets no row from this listener.
    if (state.isSaving) return

    val forwardedPortUiData = findForwardedPortUiDataForPort(port)
    // Blocks a duplicate row. For example, a row whose remote port text is "8080" already covers a
    // new port targeting 8080.
    if (forwardedPortUiData != null) return
    val uiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)

    state.addForwardedPort(uiData)
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val forwardedPortUiData = findForwardedPortUiDataForPort(port)
    if (forwardedPortUiData == null) {
      // Removing an unknown port only logs and leaves the state unchanged.
      logger.info(decryptString(-225895400, -225870819, 86582471597254L.toInt()))
      return
    }
    state.removeForwardedPort(forwardedPortUiData)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    val nameProperty = forwardedPortUiData.nameProperty ?: return
    // A null newName clears the name to an empty string rather than keeping the old one.
    nameProperty.set(newName ?: "")
  }

  override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    val descriptionProperty = forwardedPortUiData.descriptionProperty ?: return
    // As with names, a null description becomes an empty string.
    descriptionProperty.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // A null icon keeps the current icon, unlike names and descriptions, where null clears the
    // text.
    if (newIcon == null) return

    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    val statusProperty = forwardedPortUiData.statusProperty ?: return
    // If the status has no icon property, the new icon is not stored anywhere.
    statusProperty.icon?.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    val tooltipProperty = forwardedPortUiData.tooltipProperty ?: return
    // Unlike name and description, a null tooltip is stored as null.
    tooltipProperty.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val forwardedPortUiData = findForwardedPortUiDataForPort(port)
    if (forwardedPortUiData == null) {
      logger.info(decryptString(-1590441651, -1590449399, 12276606978450L.toInt()))
      return
    }
    // The flag is only ever set here, never cleared. The reason overwrites any tooltip, even when
    // the reason is null.
    forwardedPortUiData.isReadOnlyProperty.set(true)
    forwardedPortUiData.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    val forwardedPortUiData = findForwardedPortUiDataForPort(port) ?: return
    val property = forwardedPortUiData.localPortValueProperty ?: return
    // The exposed URL is shown in the local port value column of the row.
    property.set(newUrl)
  }

  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return
    // The row updates its own state-dependent fields. A port with no row is ignored without
    // logging.
    findForwardedPortUiDataForPort(port)?.updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    // The reverse check runs first, so a configuration that counts as both reverse and exposed is
    // looked up in reverseForwardPorts.
    val ports = when {
      port.configuration.isPerClientReversedForwardedPort() -> state.reverseForwardPorts
      port.configuration.isExposedPort() -> state.exposedPorts
      else -> state.directForwardPorts
    }
    val portUiData = ports.find {
      // Returns the first row that matches. The row's forwarded port target is tried first, then
      // the remote port text is parsed: "3000" matches target 3000, while "abc" fails toIntOrNull
      // and skips that row.
      if (it.forwardedPortProperty.value?.targetPortNumber?.equals(port.targetPortNumber) == true) return@find true
      val remoteValue = it.remotePortValueProperty.value.toIntOrNull() ?: return@find false
      remoteValue == port.targetPortNumber
    }
    // Logs every lookup, misses included; on a miss the name and port print as null.
    logger.info("${decryptString(1242644558, -1242638493, 32842372268188L.toInt())}${portUiData?.name}" +
                "${decryptString(1242644559, 1242636992, 32842372268188L.toInt())}${portUiData?.forwardedPortProperty?.value}")
    return portUiData
  }

  companion object {
    // Decodes one of the packed string constants on first use and caches the result
    @Suppress("SpellCheckingInspection", "ConstantConditionIf", "RedundantSuppression")
    private fun decryptString(
      seed: Int,
  keyXor: Int,
  keyAdd: Int): String {
      // Only the low 16 bits are kept. The result must fall within the 13 slots of the arrays, or
      // the lookup throws.
      val index = (seed xor keyAdd xor -32552) and 0xFFFF
      // The low byte of this key seeds the even-position key, and the next byte seeds the
      // odd-position accumulator.
      val rawKey = keyXor xor keyAdd

      if (decodedStrings[index] == null) {
        val bytes = encodedStrings[index]!!.toCharArray()
        // The low byte of the first char picks a rotation from byteMap, which is subtracted from
        // both seeds modulo 256.
        val rotation = byteMap[bytes[0].code and 0xFF]

        // For example, a low byte of 10 with rotation 30 gives -20, which wraps to 236.
        var key = ((rawKey and 0xFF) - rotation).let {
          if (it < 0) it + 256 else it
        }
        var accumulator = ((rawKey and 0xFFFF) ushr 8).let { hiWord ->
          val delta = hiWord - rotation
          if (delta < 0) delta + 256 else delta
        }

        // After each XOR, the key for that parity is rotated right by 3 within a byte and mixed
        // with the char just decoded. Each char therefore depends on the earlier chars of the same
        // parity, so the decode must run in order.
        for (charIndex in bytes.indices) {
          if (charIndex % 2 == 0) {
            bytes[charIndex] = (bytes[charIndex].code xor key).toChar()
            key = (((key ushr 3) or (key shl 5)) xor bytes[charIndex].code) and 0xFF
          } else {
            bytes[charIndex] = (bytes[charIndex].code xor accumulator).toChar()
            accumulator = (((accumulator ushr 3) or (accumulator shl 5)) xor bytes[charIndex].code) and 0xFF
          }
        }
        // Cached and interned, so later calls for this index skip the decode entirely.
        decodedStrings[index] = String(bytes).intern()
      }

      return decodedStrings[index]!!
    }



    /**
     * Assigned once by the companion initializer, before any decode can run.
     */
    @Suppress("SpellCheckingInspection", "ConstantConditionIf", "RedundantSuppression")
    private lateinit var encodedStrings: Array<String?>

    /**
     * Has 256 entries, one for each possible low byte of a char.
     */
    @Suppress("SpellCheckingInspection", "ConstantConditionIf", "RedundantSuppression")
    private val byteMap = intArrayOf(
      166, 228, 184, 19, 8, 126, 153, 200, 188, 250, 50, 43, 209, 190, 99, 216,
      105, 29, 114, 81, 147, 72, 135, 198, 67, 51, 95, 56, 82, 101, 151, 44,
      23, 205, 193, 171, 136, 20, 113, 172, 108, 210, 203, 47, 131, 31, 161, 35,
      176, 36, 174, 64, 46, 185, 232, 132, 79, 11, 214, 163, 242, 34, 27, 13,
      191, 148, 62, 25, 201, 18, 49, 150, 248, 65, 59, 93, 17, 42, 60, 253,
      159, 241, 170, 78, 90, 112, 80, 249, 202, 155, 234, 165, 83, 231, 189, 94,
      16, 85, 206, 219, 162, 5, 173, 14, 91, 164, 89, 143, 230, 22, 41, 237,
      110, 10, 251, 197, 233, 116, 118, 58, 137, 30, 76, 139, 236, 160, 122, 182,
      38, 144, 229, 87, 177, 7, 141, 138, 245, 92, 4, 183, 45, 53, 158, 54,
      192, 21, 235, 217, 37, 215, 149, 61, 115, 15, 111, 68, 178, 70, 66, 244,
      24, 179, 212, 204, 75, 226, 39, 125, 186, 120, 33, 74, 156, 130, 220, 168,
      140, 124, 9, 146, 224, 98, 28, 96, 48, 154, 121, 86, 240, 63, 88, 6,
      175, 1, 40, 194, 218, 57, 106, 181, 196, 84, 55, 12, 2, 238, 0, 227,
      221, 208, 77, 213, 117, 223, 225, 254, 199, 239, 133, 187, 247, 100, 102, 3,
      119, 97, 180, 195, 211, 69, 134, 152, 107, 26, 157, 222, 207, 142, 129, 52,
      169, 243, 167, 127, 73, 32, 71, 128, 109, 255, 104, 246, 123, 252, 103, 145
    )

    /**
     * Each slot stays null until its index is first requested.
     */
    @Suppress("SpellCheckingInspection", "ConstantConditionIf", "RedundantSuppression")
    private lateinit var decodedStrings: Array<String?>

    /**
     * Cycled by position modulo 7 while the blobs are unpacked.
     */
    @Suppress("SpellCheckingInspection", "ConstantConditionIf", "RedundantSuppression")
    private val xorKeys = intArrayOf(49, 8, 88, 109, 45, 117, 123)

    @Suppress("SpellCheckingInspection", "ConstantConditionIf", "RedundantSuppression")
    private val logger = Logger.getInstance(PortForwardingTabStateUpdater.Companion::class.java)

    init {
      // The two blobs together fill 13 slots, and count is the running slot index across both of
      // them.
      val segmentsList = arrayOfNulls<String>(13)
      var count = 0
      // Each packed blob is a run of chunks: the first has the given length, every later one is preceded by its length
      for ((packedData, firstLength, blobKey) in listOf(Triple("", 8, 15), Triple("", 13, 10))) {
        var chunkLength = firstLength
        var position = -1
        while (true) {
          position++
          val chars = packedData.substring(position, position + chunkLength).toCharArray()
          var i = 0
          do {
            // Each char is XORed with the blob key combined with the cycling xorKeys entry.
            chars[i] = (chars[i].code xor (blobKey xor xorKeys[i % 7])).toChar()
            i++
          } while (i < chars.size)
          segmentsList[count++] = String(chars).intern()
          position += chunkLength
          if (position >= packedData.length) break
          // The char at position holds the next chunk's length, and the increment at the top of
          // the loop steps past it.
          chunkLength = packedData[position].code
        }
      }

      encodedStrings = segmentsList
      // Sized to match encodedStrings so the same index addresses both arrays.
      decodedStrings = Array(13) { null }
    }
  }
}
