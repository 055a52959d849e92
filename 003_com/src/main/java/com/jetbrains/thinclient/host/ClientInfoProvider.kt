package com.jetbrains.thinclient.host

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the information of the current connection and the host fingerprint derived from it. */
object ClientInfoProvider {
  private val connectionInfoFlow = MutableStateFlow(ConnectionInfo())

  val connectionInfo: StateFlow<ConnectionInfo> get() = connectionInfoFlow

  fun update(info: ConnectionInfo) {
    connectionInfoFlow.value = info
  }

  fun getFingerprint(): String = connectionInfoFlow.value.fingerprint ?: throw IllegalStateException("No host fingerprint yet")
}
