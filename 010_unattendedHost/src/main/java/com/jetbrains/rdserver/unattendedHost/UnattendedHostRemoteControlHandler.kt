package com.jetbrains.rdserver.unattendedHost

/**
 * Remote control of an unattended host; no remote-dev configuration is handed in here.
 */
internal object UnattendedHostRemoteControlHandler {
  fun remDevConfig(): Any? = null
}
