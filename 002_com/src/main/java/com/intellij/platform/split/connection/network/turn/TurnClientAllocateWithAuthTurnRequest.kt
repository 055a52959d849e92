package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

/**
 * Handles a successful Allocate response to a request with auth data: [TurnClient] activates the allocation
 * described by the response.
 */
private class TurnClientAllocateWithAuthTurnRequest(val turnClient: TurnClient) {

  suspend operator fun invoke(message: Message): Message {
    turnClient.activateAllocationFromSuccessResponse(message)

    return message
  }
}
