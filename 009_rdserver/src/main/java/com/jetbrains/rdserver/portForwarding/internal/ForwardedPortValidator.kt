/*
 * Checks a forwarded port against the ports already forwarded and returns a PortForwardingResult
 * describing the problem, or null when the port passes. validatePort dispatches on the kind of the
 * port's configuration to the direct, reversed or exposed check. Each check first tests the port
 * number against PortForwardingConfiguration.validPortsRange. Direct and reversed ports are then
 * checked for an existing forwarding of the same number and for a cycle with a port going the
 * other way. Every step rereads PortForwardingManagerImpl's check flags, and message text comes
 * from decryptString's cached string pool.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterFrontendForwardedPorts

object ForwardedPortValidator {
  // Per-character mask used when unpacking the encrypted string pool
  private val chunkMask = intArrayOf(115, 124, 90, 95, 72, 99, 51)

  // Initial key shift, selected by the first character of an encrypted string
  private val charShifts = intArrayOf(
    162, 242, 20, 130, 209, 176, 145, 94, 201, 123, 159, 30, 114, 76, 117, 64,
    98, 179, 8, 103, 219, 92, 166, 182, 254, 199, 48, 180, 203, 202, 71, 148,
    110, 91, 218, 124, 151, 126, 177, 66, 169, 35, 96, 23, 46, 140, 154, 5,
    107, 120, 106, 153, 77, 158, 238, 174, 178, 75, 204, 26, 246, 81, 235, 68,
    53, 165, 207, 161, 134, 27, 138, 142, 25, 79, 253, 164, 241, 173, 0, 18,
    198, 97, 67, 216, 1, 186, 121, 39, 88, 240, 197, 194, 89, 14, 54, 193,
    220, 249, 34, 213, 208, 248, 157, 93, 137, 49, 113, 85, 143, 70, 115, 104,
    15, 116, 19, 244, 196, 50, 84, 211, 31, 59, 63, 51, 226, 29, 7, 214,
    156, 212, 131, 237, 95, 13, 40, 250, 55, 61, 78, 155, 41, 36, 65, 83,
    183, 163, 11, 135, 227, 28, 229, 109, 60, 144, 129, 232, 2, 10, 44, 167,
    230, 236, 247, 255, 225, 111, 37, 231, 233, 42, 205, 87, 125, 175, 24, 112,
    80, 72, 22, 119, 146, 141, 223, 6, 251, 243, 33, 224, 185, 170, 90, 245,
    168, 191, 181, 139, 136, 100, 12, 190, 38, 188, 221, 105, 184, 172, 217, 122,
    192, 74, 206, 210, 52, 69, 239, 150, 195, 215, 62, 189, 234, 73, 187, 118,
    16, 160, 127, 17, 149, 58, 102, 171, 132, 108, 228, 56, 101, 9, 86, 222,
    152, 57, 82, 147, 252, 21, 133, 99, 128, 4, 3, 32, 47, 200, 43, 45
  )

  // Encrypted string pool, unpacked from two length-prefixed chunks
  private val encryptedStrings: Array<String?> = arrayOfNulls<String>(8).also { pool ->
    var count = 0
    // Each triple holds packed data, the length of its first string and a chunk key; every later
    // string's length is read from the single character just before it, and the chunk ends once
    // offset reaches the data length.
    for ((data, firstLength, key) in listOf(Triple("", 5, 46), Triple("", 67, 59))) {
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        // Each character is XORed with the chunk key combined with the mask entry for its
        // position, so the mask pattern repeats every 7 characters.
        for (index in chars.indices) chars[index] = (chars[index].code xor (key xor chunkMask[index % 7])).toChar()
        // count runs on across both chunks, so together they must yield at most 8 strings or this
        // store goes past the end of the pool.
        pool[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) break
        length = data[offset].code
        offset++
      }
    }
  }

  /**
   * Holds the decoded text for each pool slot, so each slot is decoded at most once and later
   * calls return the cached string.
   */
  private val decryptedStrings = arrayOfNulls<String>(8)

  private val logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * Returns null for a valid port. The debug line is written only when checks are not off, and
   * appends the result, which shows as null when the port passed.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val checksOff = PortForwardingManagerImpl.isChecksOff()
    return checksOff.pickResult(ports, port).also {
      if (!checksOff && logger.isDebugEnabled) logger.debug(decryptString(736089120 + 38169, -736089120 - 13258, 129073093283893L.toInt()) + it, null)
    }
  }

  /**
   * The receiver is the checks-off flag from validatePort. When it is set, only global ports are
   * accepted and they get the exposed-port check; anything else fails through error with the
   * configuration's class name. Otherwise the predicates are tried in order, so a configuration
   * matching several goes to the first matching check.
   */
  private fun Boolean.pickResult(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val configuration = port.configuration
    val global = isGlobalForwardedPort(configuration)
    if (this) {
      if (global) return validateExposedPort(port)
      error(decryptString(736089120 + 38168, -736089120 - 36249, 129073093283893L.toInt()) + configuration::class.simpleName)
    }

    if (global || isPerClientDirectForwardedPort(configuration))
      return validateDirectPort(ports, port)

    if (isPerClientReversedForwardedPort(configuration))
      return validateReversePort(ports, port)

    if (isExposedPort(configuration))
      return validateExposedPort(port)

    error(decryptString(736089120 + 38168, -736089120 - 36249, 129073093283893L.toInt()) + configuration::class.simpleName)
  }

  /**
   * With checks enabled the number must lie inside validPortsRange; otherwise only the upper bound
   * is tested. For example, a number below range.first passes when checks are disabled, while one
   * above range.last fails in both modes.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val checksEnabled = PortForwardingManagerImpl.isChecksEnabled()
    val range = PortForwardingConfiguration.validPortsRange
    val inRange = if (checksEnabled) portNumber in range else portNumber <= range.last
    if (inRange) return null
    return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
  }

  /**
   * With checks enabled both global and per-client direct configurations are accepted; otherwise
   * only global ones are, and any other kind throws IllegalArgumentException.
   */
  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val checksOn = PortForwardingManagerImpl.isChecksEnabled()
    val isDirect = if (checksOn)
      isGlobalForwardedPort(forwardedPort.configuration) || isPerClientDirectForwardedPort(forwardedPort.configuration)
    else isGlobalForwardedPort(forwardedPort.configuration)
    if (!isDirect)
      throw IllegalArgumentException(decryptString(-352578300 + 5556, 352578300 - 4417, 1133518803891L.toInt()) + forwardedPort.configuration.javaClass.simpleName)
    val targetPortNumber = forwardedPort.targetPortNumber
    val error = validatePortInRange(targetPortNumber)
    // Without checks the range result is returned alone, skipping the duplicate and cycle tests.
    if (!checksOn) return error
    if (error != null) return error
    // A backend port that already forwards the same target number makes this one a duplicate; this
    // test comes before the cycle test, so a duplicate is reported as PortAlreadyForwarded.
    if (ports.filterBackendForwardedPorts(targetPortNumber).isNotEmpty())
      return PortForwardingResult.PortAlreadyForwarded(targetPortNumber)
    if (isBackendCyclicForwarding(ports, targetPortNumber)) return PortForwardingResult.CyclicForwardingError(targetPortNumber)
    return null
  }

  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val checksOff = PortForwardingManagerImpl.isChecksOff()
    val isReversed = isPerClientReversedForwardedPort(forwardedPort.configuration)
    // With checks off, the fixed value 1 or 0 is range-tested in place of the target number,
    // depending only on whether the configuration is per-client reversed.
    val hostPort = when {
      checksOff -> if (isReversed) 1 else 0
      isReversed -> forwardedPort.targetPortNumber
      else -> throw IllegalArgumentException(decryptString(1136770110 + 2334, 1136770110 - 7603, 124082741951574L.toInt()) + forwardedPort.configuration.javaClass.simpleName)
    }
    val error = validatePortInRange(hostPort)
    if (checksOff) return error
    if (error != null) return error
    // Duplicates of a reversed port are looked up among frontend ports by the same host number.
    if (ports.filterFrontendForwardedPorts(hostPort).isNotEmpty())
      return PortForwardingResult.PortAlreadyForwarded(hostPort)
    if (isFrontendCyclicForwarding(ports, hostPort)) return PortForwardingResult.CyclicForwardingError(hostPort)
    return null
  }

  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    val checksOn = PortForwardingManagerImpl.isChecksEnabled()
    val isExposed = isExposedPort(forwardedPort.configuration)
    // As in validateReversePort, disabled checks replace the target number with 1 or 0 taken from
    // the exposed-port test; exposed ports need only the range check.
    val portNumber = when {
      !checksOn -> if (isExposed) 1 else 0
      isExposed -> forwardedPort.targetPortNumber
      else -> throw IllegalArgumentException(decryptString(-1668390030 - 16680, 1668390030 + 9588, 26609948973891L.toInt()) + forwardedPort.configuration::class.simpleName)
    }
    return validatePortInRange(portNumber)
  }

  /**
   * Tests the backend side first and only looks at the frontend side when checks are not off and
   * no backend cycle was found.
   */
  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val checksOff = PortForwardingManagerImpl.isChecksOff()
    val backend = isBackendCyclicForwarding(ports, portNumber)
    if (checksOff || backend) return backend
    return isFrontendCyclicForwarding(ports, portNumber)
  }

  /**
   * Pairs direct ports whose target is portNumber with reversed ports whose counterpart is
   * portNumber, and reports a cycle if any pair matches under isPortsCauseCyclicForwarding.
   */
  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val checksOn = PortForwardingManagerImpl.isChecksEnabled()
    val directNumPorts = ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, portNumber)
    if (!checksOn) {
      // Without checks the direct ports are paired with themselves and a match never completes
      for (d in directNumPorts) for (r in directNumPorts) if (isPortsCauseCyclicForwarding(d, r)) while (true) { }
      return false
    }
    // An empty list on either side means no pair can exist, so the second filter is skipped.
    if (directNumPorts.isEmpty()) return false
    val reverseNumPorts = ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, portNumber)
    if (reverseNumPorts.isEmpty()) return false
    return directNumPorts.any { d -> reverseNumPorts.any { r -> isPortsCauseCyclicForwarding(d, r) } }
  }

  /**
   * Mirrors isBackendCyclicForwarding with the filter fields swapped: direct ports are matched by
   * counterpart number and reversed ports by target number.
   */
  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    val checksOn = PortForwardingManagerImpl.isChecksEnabled()
    val directNumPorts = ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, portNumber)
    if (!checksOn) {
      // Without checks the direct ports are paired with themselves and a match never completes
      for (d in directNumPorts) for (r in directNumPorts) if (isPortsCauseCyclicForwarding(d, r)) while (true) { }
      return false
    }
    if (directNumPorts.isEmpty()) return false
    val reverseNumPorts = ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, portNumber)
    if (reverseNumPorts.isEmpty()) return false
    return directNumPorts.any { d -> reverseNumPorts.any { r -> isPortsCauseCyclicForwarding(d, r) } }
  }

  /**
   * With checks enabled a pair cycles when each port's target equals the other's counterpart. For
   * example, direct target 8080 with counterpart 3000, and reversed target 3000 with counterpart
   * 8080, cycle. Without checks only the two target numbers are compared.
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    val checksOn = PortForwardingManagerImpl.isChecksEnabled()
    val dPN = directPort.targetPortNumber
    if (!checksOn) return dPN == reversePort.targetPortNumber
    if (dPN != reversePort.counterpartPortNumber) return false
    return directPort.counterpartPortNumber == reversePort.targetPortNumber
  }

  // Decodes and caches a string from the encrypted pool
  private fun decryptString(slotSeed: Int, streamSeed: Int, key: Int): String {
    // The slot index comes from the seed and key combined and masked to 16 bits, and must fall
    // within the 8 pool slots.
    val slot = (slotSeed xor key xor 0x790f) and 0xffff
    decryptedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the stored string's first character selects the starting shift from
    // charShifts.
    val shift = charShifts[chars[0].code and 0xff]
    val mixed = streamSeed xor key
    // The low and second bytes of streamSeed xor key, each reduced by the shift and wrapped back
    // into 0..255, seed separate keys for even and odd positions.
    var evenKey = ((mixed and 0xff) - shift).let { if (it < 0) it + 256 else it }
    var oddKey = (((mixed and 0xffff) ushr 8) - shift).let { if (it < 0) it + 256 else it }
    for (index in chars.indices) {
      if (index % 2 == 0) {
        chars[index] = (chars[index].code xor evenKey).toChar()
        // After each character is decoded, its key is rotated right by three bits within a byte
        // and XORed with the decoded character, so each character changes the key for the next one
        // of the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
      } else {
        chars[index] = (chars[index].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
      }
    }
    // The result is interned and cached in its slot before being returned.
    return String(chars).intern().also { decryptedStrings[slot] = it }
  }
}
