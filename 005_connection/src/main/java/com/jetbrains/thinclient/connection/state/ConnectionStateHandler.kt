package com.jetbrains.thinclient.connection.state

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.state.ConnectionStateManager
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CoroutineScope

/**
 * The client's connection state machine as its frontend sees it: each state the manager enters is handed to
 * [onConnectionStateChanged]; a forced exit goes to [handleExit].
 */
abstract class ConnectionStateHandler(scope: CoroutineScope) : ConnectionStateManager(scope) {
  override val logPrefix: String get() = "[${javaClass.simpleName}] "

  abstract suspend fun onConnectionStateChanged(state: ConnectionStateKind)

  abstract suspend fun handleExit(exitCode: Int, message: String?)

  final override suspend fun handleState(state: ConnectionStateKind) = onConnectionStateChanged(state)

  final override suspend fun exit(exitCode: Int, message: String?) = handleExit(exitCode, message)

  /** Requests a move to [state]; it is applied if the transition is allowed. */
  suspend fun handleConnectionState(state: ConnectionStateKind) = setState(state)

  /** Ends the client after its connection ended with [exitCode]. */
  fun terminate(exitCode: Int) {
    LOG.info("${logPrefix}terminating, exit code $exitCode")
    ApplicationManager.getApplication().exit(true, true, false)
  }

  private companion object {
    val LOG = Logger.getInstance(ConnectionStateHandler::class.java)
  }
}
