package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import org.ice4j.TransportAddress
import org.ice4j.message.Message

/**
 * Handles a successful ChannelBind response: the channel for the peer is marked active and its lifetime is renewed.
 */
internal class TurnClientChannelBindRequest(
  val turnClient: TurnClient,
  val channelNumber: Char,
  val peerAddress: TransportAddress,
) {

  suspend operator fun invoke(message: Message): Message {
    val channelInfo = turnClient.getOrPutChannelInfo(channelNumber, peerAddress)

    channelInfo.state.set(ChannelState.ACTIVE)
    channelInfo.updateChannelLifetimeFromNow()

    return message
  }
}
