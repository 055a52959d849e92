package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/**
 * One row of the port-forwarding tab: the editable values of a forwarded port.
 */
abstract class ForwardedPortUiData(port: ForwardedPort?) {
  class Status {
    val icon: Property<Icon?> = Property(null)
    val state: Property<ServerSocketPortState?> = Property(null)
  }

  val forwardedPortProperty: Property<ForwardedPort?> = Property(port)
  val nameProperty: Property<String> = Property(port?.name ?: "")
  val descriptionProperty: Property<String> = Property("")
  val tooltipProperty: Property<String?> = Property(null)
  val isReadOnlyProperty: Property<Boolean> = Property(false)
  val remotePortValueProperty: Property<String> = Property(port?.targetPortNumber?.toString() ?: "")
  val localPortValueProperty: Property<String> = Property("")
  val statusProperty: Status = Status()

  val name: String get() = nameProperty.value

  fun updateStateDependentData(state: ServerSocketPortState) {
    statusProperty.state.set(state)
  }
}

class ForwardedDirectPortUiData(port: ForwardedPort?) : ForwardedPortUiData(port)

class ForwardedReversePortUiData(port: ForwardedPort?) : ForwardedPortUiData(port)

class ForwardedExposedPortUiData(port: ForwardedPort?) : ForwardedPortUiData(port)
