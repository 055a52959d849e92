package com.jetbrains.rdserver.portForwarding

// Settings of port forwarding: the port numbers that may be forwarded
object PortForwardingConfiguration {
  val validPortsRange: IntRange = 1..65535
}
