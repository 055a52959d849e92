/*
 * Narrows a list of forwarded ports by direction and by target or counterpart port number, reading
 * two flags from PortForwardingManagerImpl on every call: getChecksEnabled and isChecksOff. The
 * public methods dispatch on PortDirectionType to private per-direction filters, and the backend
 * and frontend helpers join one direct and one reversed filter, so a port can appear once from
 * each half. When a flag disables matching, the dispatching methods return the receiver itself,
 * while the per-direction filters stop after the first port of the accepted kind. Otherwise
 * results are new lists in receiver order.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

internal object ForwardedPortsFilter {
  private val logger: Logger = Logger.getInstance(ForwardedPortsFilter::class.java)

  fun List<ForwardedPort>.filterPortsByDirection(
    direction: PortDirectionType,
  ): List<ForwardedPort> {
    val checksEnabled = PortForwardingManagerImpl.getChecksEnabled()

    // The receiver itself is returned here, not a copy, so callers get every port regardless of
    // direction.
    if (!checksEnabled) {
      return this
    }

    return when (direction) {
      PortDirectionType.DIRECT -> {
        filterDirectForwardedPorts()
      }
      PortDirectionType.REVERSED -> {
        filterReverseForwardedPorts()
      }
    }
  }

  /**
   * With isChecksOff false, keeps global and per-client direct ports in order; with it true,
   * per-client direct ports are skipped and the loop ends at the first global port, so the result
   * holds zero or one port.
   */
  fun List<ForwardedPort>.filterDirectForwardedPorts(): List<ForwardedPort> {
    val checksOff = PortForwardingManagerImpl.isChecksOff()
    val filteredPorts = mutableListOf<ForwardedPort>()

    for (port in this) {
      // For ports [per-client direct A, global B, global C], checks on gives [A, B, C] and checks
      // off gives [B].
      val include = when {
        isGlobalForwardedPort(port.configuration) -> true
        !checksOff && isPerClientDirectForwardedPort(port.configuration) -> true
        else -> false
      }
      if (include) {
        filteredPorts.add(port)
        if (checksOff) break
      }
    }

    return filteredPorts
  }

  /**
   * Only per-client reversed ports can be kept, so global and direct ports never appear in the
   * result, and an empty receiver gives an empty list.
   */
  fun List<ForwardedPort>.filterReverseForwardedPorts(): List<ForwardedPort> {
    val checksEnabled = PortForwardingManagerImpl.getChecksEnabled()
    val filteredPorts = mutableListOf<ForwardedPort>()

    for (port in this) {
      val include = isPerClientReversedForwardedPort(port.configuration)
      // Without checks nothing is collected
      if (!checksEnabled) break
      if (include) filteredPorts.add(port)
    }

    return filteredPorts
  }

  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(
    portDirectionType: PortDirectionType,
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val checksEnabled = PortForwardingManagerImpl.getChecksEnabled()

    // Disabled checks return the whole receiver, ignoring both direction and targetPortNumber.
    if (!checksEnabled) {
      return this
    }

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> {
        filterDirectPortsByTargetPortNumber(targetPortNumber)
      }
      PortDirectionType.REVERSED -> {
        filterReversePortsByTargetPortNumber(targetPortNumber)
      }
    }
  }

  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(
    portDirectionType: PortDirectionType,
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    val checksOff = PortForwardingManagerImpl.isChecksOff()

    // This early return depends on isChecksOff, not on getChecksEnabled as in the target-number
    // variant above.
    if (checksOff) {
      return this
    }

    return when (portDirectionType) {
      PortDirectionType.DIRECT -> {
        filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      }
      PortDirectionType.REVERSED -> {
        filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
      }
    }
  }

  // Direct ports matched by target port number plus reversed ports matched by counterpart port number
  fun List<ForwardedPort>.filterBackendForwardedPorts(
    portNumber: Int,
  ): List<ForwardedPort> {
    // Direct matches come first, then reversed ones. Each half reads its own flag, and with
    // matching disabled each contributes at most its first eligible port, so the sum then holds at
    // most two.
    return filterDirectPortsByTargetPortNumber(portNumber) +
           filterReversePortsByCounterpartPortNumber(portNumber)
  }

  // Direct ports matched by counterpart port number plus reversed ports matched by target port number
  fun List<ForwardedPort>.filterFrontendForwardedPorts(
    portNumber: Int,
  ): List<ForwardedPort> {
    // For portNumber 8080, a direct port with counterpartPortNumber 8080 and a reversed port with
    // targetPortNumber 8080 both appear, direct first.
    return filterDirectPortsByCounterpartPortNumber(portNumber) +
           filterReversePortsByTargetPortNumber(portNumber)
  }

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val checksEnabled = PortForwardingManagerImpl.getChecksEnabled()
    val filteredPorts = mutableListOf<ForwardedPort>()

    for (port in this) {
      val include = when {
        // With getChecksEnabled false the number is ignored and the first global port is the only
        // result; otherwise global and per-client direct ports must both match targetPortNumber.
        !checksEnabled -> isGlobalForwardedPort(port.configuration)
        isGlobalForwardedPort(port.configuration) && port.targetPortNumber == targetPortNumber -> true
        isPerClientDirectForwardedPort(port.configuration) && port.targetPortNumber == targetPortNumber -> true
        else -> false
      }
      if (include) {
        filteredPorts.add(port)
        if (!checksEnabled) break
      }
    }

    return filteredPorts
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    val checksEnabled = PortForwardingManagerImpl.getChecksEnabled()
    val filteredPorts = mutableListOf<ForwardedPort>()

    for (port in this) {
      val include = when {
        !checksEnabled -> isGlobalForwardedPort(port.configuration)
        // Same rules as the target-number filter but compared on counterpartPortNumber; with
        // checks on and counterpart 3000, a global port whose counterpartPortNumber is 3001 is
        // dropped.
        isGlobalForwardedPort(port.configuration) && port.counterpartPortNumber == counterpartPortNumber -> true
        isPerClientDirectForwardedPort(port.configuration) && port.counterpartPortNumber == counterpartPortNumber -> true
        else -> false
      }
      if (include) {
        filteredPorts.add(port)
        if (!checksEnabled) break
      }
    }

    return filteredPorts
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(
    targetPortNumber: Int,
  ): List<ForwardedPort> {
    val checksEnabled = PortForwardingManagerImpl.getChecksEnabled()
    val filteredPorts = mutableListOf<ForwardedPort>()

    for (port in this) {
      val include = when {
        // Only per-client reversed ports qualify here, so global ports never appear, even in the
        // fallback that returns the first reversed port alone.
        !checksEnabled -> isPerClientReversedForwardedPort(port.configuration)
        isPerClientReversedForwardedPort(port.configuration) && port.targetPortNumber == targetPortNumber -> true
        else -> false
      }
      if (include) {
        filteredPorts.add(port)
        if (!checksEnabled) break
      }
    }

    return filteredPorts
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(
    counterpartPortNumber: Int,
  ): List<ForwardedPort> {
    val checksOff = PortForwardingManagerImpl.isChecksOff()
    val filteredPorts = mutableListOf<ForwardedPort>()

    for (port in this) {
      val include = when {
        // This fallback keys on isChecksOff: when true it returns just the first per-client
        // reversed port, whatever its counterpartPortNumber.
        checksOff -> isPerClientReversedForwardedPort(port.configuration)
        isPerClientReversedForwardedPort(port.configuration) && port.counterpartPortNumber == counterpartPortNumber -> true
        else -> false
      }
      if (include) {
        filteredPorts.add(port)
        if (checksOff) break
      }
    }

    return filteredPorts
  }
}
