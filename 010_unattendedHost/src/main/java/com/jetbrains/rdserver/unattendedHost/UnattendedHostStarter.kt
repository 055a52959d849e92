package com.jetbrains.rdserver.unattendedHost

/**
 * An unattended starter that the host also knows under a legacy command name.
 */
abstract class UnattendedHostStarter : UnattendedHostUniversalStarter() {
  abstract fun getLegacyCommandName(): String
}
