package com.jetbrains.rdserver.portForwarding.internal

// Port checks of the forwarding manager: always on
internal object PortForwardingManagerImpl {
  private const val checksEnabled = true

  fun getChecksEnabled(): Boolean = checksEnabled

  fun isChecksEnabled(): Boolean = checksEnabled

  fun isChecksOff(): Boolean = !checksEnabled
}
