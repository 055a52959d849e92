package com.intellij.platform.split.connection.network.turn

import org.ice4j.TransportAddress
import org.ice4j.message.Message

/**
 * Handles a successful CreatePermission response: [TurnClient] updates the permissions for the peer.
 */
private class TurnClientCreatePermissionRequest(
  val turnClient: TurnClient,
  val transportPeerAddress: TransportAddress,
) {

  suspend operator fun invoke(message: Message): Message {
    turnClient.updatePeerPermissions(transportPeerAddress)
    return message
  }
}
