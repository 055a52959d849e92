package com.jetbrains.rdserver.portForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterBackendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterFrontendForwardedPorts
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter.filterPortsByDirection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ForwardedPortsFilterTest {
  private val global = ForwardedPort("global", 8080, 18080, PortConfiguration.GlobalForwarded())
  private val direct = ForwardedPort("direct", 9090, 8080, PortConfiguration.PerClientDirectForwarded())
  private val reversed = ForwardedPort("reversed", 7070, 8080, PortConfiguration.PerClientReversedForwarded())
  private val exposed = ForwardedPort("exposed", 8080, PortConfiguration.Exposed())
  private val ports = listOf(global, direct, reversed, exposed)

  @Test
  fun `ports are filtered by direction`() {
    assertEquals(listOf(global, direct), ports.filterPortsByDirection(PortDirectionType.DIRECT))
    assertEquals(listOf(reversed), ports.filterPortsByDirection(PortDirectionType.REVERSED))
  }

  @Test
  fun `ports are matched by target and counterpart numbers per side`() {
    assertEquals(listOf(global), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, 8080))
    assertEquals(listOf(reversed), ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, 7070))
    assertEquals(listOf(direct), ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, 8080))
    // backend side: direct ports by target, reversed ports by counterpart
    assertEquals(listOf(global, reversed), ports.filterBackendForwardedPorts(8080))
    // frontend side: direct ports by counterpart, reversed ports by target
    assertEquals(listOf(direct), ports.filterFrontendForwardedPorts(8080))
    assertEquals(listOf(reversed), ports.filterFrontendForwardedPorts(7070))
  }
}
