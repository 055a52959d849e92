package com.jetbrains.rdserver.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.CopyOnWriteArrayList

// Holds back the protocol-extension listeners of a client until its session delivers messages
class PerClientProtocolExtListenerManager {
  private val listeners = CopyOnWriteArrayList<(ClientProjectSession, Solution) -> Unit>()

  fun addListener(listener: (ClientProjectSession, Solution) -> Unit) {
    listeners.add(listener)
  }

  fun startDeliveringMessages(session: ClientProjectSession, solution: Solution) {
    listeners.forEach { it(session, solution) }
  }
}
