package com.intellij.platform.split.connection.impl.client

import com.intellij.platform.split.connection.impl.ClientConnection

/** A connection whose peer has proved who it is; [identity] is a [ConnectionIdentity]. */
interface IdentifiedConnection : ClientConnection {
  fun identity(): Any
}
