package com.intellij.platform.split.connection.network.turn

import org.ice4j.message.Message

/**
 * Handles a successful Allocate response: [TurnClient] activates the allocation described by the response.
 */
private class TurnClientAllocateTurnRequest(val turnClient: TurnClient) {

  suspend operator fun invoke(message: Message): Message {
    turnClient.activateAllocationFromSuccessResponse(message)

    return message
  }
}
