package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class PortForwardingTabStateTest {
  private fun row(name: String, port: Int, configuration: PortConfiguration) =
    ForwardPortUiDataFactory.createUiDataFromForwardedPort(Lifetime.Eternal, ForwardedPort(name, port, configuration))

  @Test
  fun portsAreSortedIntoTheirListsAndRemovedAcrossThem() {
    val state = PortForwardingTabState()
    val exposed = row("web", 8080, PortConfiguration.Exposed())
    val direct = row("db", 5432, PortConfiguration.PerClientDirectForwarded())
    val reverse = row("agent", 4000, PortConfiguration.PerClientReversedForwarded())
    state.addForwardedPorts(listOf(exposed, direct, reverse))

    assertEquals(listOf(reverse), state.reverseForwardPorts.toList())
    assertEquals(listOf(direct), state.directForwardPorts.toList())
    assertEquals(listOf(reverse, direct, exposed), state.allForwardedPorts.toList())

    // the index runs over reverse, then direct, then exposed ports
    assertEquals(direct, state.removeForwardedPortAt(1))
    assertNull(state.removeForwardedPortAt(5))
    state.removeForwardedPort(reverse)
    assertEquals(listOf(exposed), state.allForwardedPorts.toList())
  }
}
