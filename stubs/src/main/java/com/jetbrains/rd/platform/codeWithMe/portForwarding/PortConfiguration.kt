// Stand-in for the rd platform's port configurations: the four kinds of forwarding and their tests.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

sealed class PortConfiguration {
  class GlobalForwarded : PortConfiguration()
  class PerClientDirectForwarded : PortConfiguration()
  class PerClientReversedForwarded : PortConfiguration()
  class Exposed : PortConfiguration()
}

fun PortConfiguration.isGlobalForwardedPort(): Boolean = this is PortConfiguration.GlobalForwarded

fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = this is PortConfiguration.PerClientDirectForwarded

fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = this is PortConfiguration.PerClientReversedForwarded

fun PortConfiguration.isExposedPort(): Boolean = this is PortConfiguration.Exposed

@JvmName("isGlobalForwardedPortOf")
fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean = configuration.isGlobalForwardedPort()

@JvmName("isPerClientDirectForwardedPortOf")
fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean = configuration.isPerClientDirectForwardedPort()

@JvmName("isPerClientReversedForwardedPortOf")
fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean = configuration.isPerClientReversedForwardedPort()

@JvmName("isExposedPortOf")
fun isExposedPort(configuration: PortConfiguration): Boolean = configuration.isExposedPort()
