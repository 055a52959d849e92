package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/**
 * SSH agent forwarding settings of the frontend: whether forwarding is on, the choice the user made last in the access
 * dialog, and the connection parameters granted for the current session.
 */
class SshAgentForwardingSettings {
  @Volatile
  var forwardingEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).forwardingEnabledChanged(value)
    }

  @Volatile
  var lastDialogAuthState: AuthDialogState? = null

  /** The parameters granted for the whole current session, if any. */
  @Volatile
  var connectionParams: ConnectionParams? = null
    private set

  fun setCurrentSessionParams(params: ConnectionParams) {
    connectionParams = params.copy()
  }

  companion object {
    private val instance = SshAgentForwardingSettings()

    fun getInstance(): SshAgentForwardingSettings = instance
  }
}
