package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.session.SyncProperty
import java.util.concurrent.BlockingDeque

/**
 * A byte stream over QUIC: bytes put in [toSendQueue] are sent, received bytes arrive in [receivedQueue];
 * anything put in [wakeupQueue] wakes the transport's worker.
 */
abstract class QuicStreamTransport {
  abstract val name: String
  abstract val receivedQueue: BlockingDeque<ByteArray>
  abstract val toSendQueue: BlockingDeque<ByteArray>
  abstract val wakeupQueue: BlockingDeque<Boolean>
  abstract val connected: SyncProperty
}
