package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession

// Told when a remote client's project session starts
interface RemoteClientSessionListener {
  fun sessionStarted(session: ClientProjectSession) {}
}
