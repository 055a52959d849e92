package com.intellij.platform.split.connection.socket

import com.intellij.platform.split.connection.session.ConnectionState
import com.intellij.platform.split.connection.session.SyncProperty
import java.nio.channels.ByteChannel

/** A byte connection whose state is tracked in [connected]. */
interface Connection {
  val name: String
  val connected: SyncProperty
  val byteChannel: ByteChannel
}

internal fun describeChange(oldState: ConnectionState?, newState: ConnectionState): String =
  "connection state: ${oldState ?: "<none>"} -> $newState"
