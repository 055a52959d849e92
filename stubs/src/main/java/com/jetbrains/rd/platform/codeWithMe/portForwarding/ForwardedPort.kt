// Stand-in for the rd platform's ForwardedPort: a forwarded port as the project reads it.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

open class ForwardedPort(
  val name: String?,
  val targetPortNumber: Int,
  val configuration: PortConfiguration,
  /** false for a port the IDE forwards for itself rather than for the user */
  val isUserPort: Boolean = true,
) {
  /** the port number on the other side of the connection; the target number unless given */
  var counterpartPortNumber: Int = targetPortNumber
    private set

  constructor(name: String?, targetPortNumber: Int, counterpartPortNumber: Int, configuration: PortConfiguration, isUserPort: Boolean = true)
    : this(name, targetPortNumber, configuration, isUserPort) {
    this.counterpartPortNumber = counterpartPortNumber
  }
}
