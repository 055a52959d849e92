package com.intellij.platform.split.connection.session

/** The state of a session's connection, held by [SyncProperty]. */
abstract class ConnectionState {
  override fun toString(): String = javaClass.simpleName
}

/** Initial state: the transport is being set up. */
object HandshakeState : ConnectionState()

/** The transport is up. */
object ConnectedState : ConnectionState()

/** The transport has ended normally. */
object DisconnectedState : ConnectionState()

/** Setting up or keeping the transport failed with [error]. */
data class ConnectingState(val error: Throwable) : ConnectionState()

/** The session has failed for good. */
object FailedState : ConnectionState()
