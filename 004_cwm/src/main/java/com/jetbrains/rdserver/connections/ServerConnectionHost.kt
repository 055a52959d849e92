package com.jetbrains.rdserver.connections

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.impl.ClientConnection
import com.intellij.platform.split.connection.impl.transport.core.ConnectionTransport
import java.util.concurrent.ConcurrentHashMap

/** The host's endpoint for guest connections: each guest's connection by client id, and what each transport reported of itself. */
class ServerConnectionHost {
  private val connections = ConcurrentHashMap<ClientId, ClientConnection>()
  private val transportInfos = ConcurrentHashMap<ConnectionTransport, TransportInfo>()

  /** Records an accepted guest connection and the install id its transport reported. */
  fun accept(clientId: ClientId, connection: ClientConnection, anonymizedInstallId: String) {
    connections[clientId] = connection
    connection.transport()?.let { transportInfos[it] = TransportInfo(anonymizedInstallId) }
  }

  fun guestConnections(): GuestConnections = GuestConnections()

  fun transportInfo(transport: ConnectionTransport): TransportInfo =
    transportInfos[transport] ?: throw IllegalStateException("Unknown transport $transport")

  inner class GuestConnections {
    fun forClient(clientId: ClientId): GuestConnection = GuestConnection(clientId)
  }

  inner class GuestConnection(private val clientId: ClientId) {
    fun session(): GuestSession = GuestSession(clientId)
  }

  inner class GuestSession(private val clientId: ClientId) {
    fun connection(): ClientConnection = connections[clientId] ?: throw IllegalStateException("No connection of $clientId")
  }

  class TransportInfo(private val anonymizedInstallId: String) {
    fun anonymizedInstallId(): String = anonymizedInstallId
  }
}
