package com.jetbrains.rdserver.ports

/**
 * The port the host listens on for clients; 0 lets the system pick a free one.
 */
interface HostPort {
  val port: Int
}

class FixedHostPort(override val port: Int) : HostPort

object HostPorts {
  val DEFAULT: HostPort = FixedHostPort(0)
}
