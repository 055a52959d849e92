package com.intellij.platform.split.connection.attach

import com.intellij.platform.split.connection.flow.ConnectionCounter
import com.intellij.platform.split.connection.session.flow.frames.Ack
import com.intellij.platform.split.connection.socket.SplitChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * A transport made by a [TransportCreator]: the [handshake] is sent over the framed [pipeline],
 * whose answer decides whether the transport is used.
 */
class ConnectionHandle(
  val name: String,
  val handshake: ByteArray,
  val pipeline: ConnectionCounter,
  private val transport: SplitChannel,
) {
  @Volatile
  private var attempt: Int = 0

  /** The next [Ack] read from the pipeline, read once on first await. */
  private val pendingAck: Deferred<Ack> by lazy {
    CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) { pipeline.receive() }
  }

  fun setAttempt(attempt: Int) {
    this.attempt = attempt
  }

  fun getTransport(): SplitChannel = transport

  fun getAck(): Deferred<Ack> = pendingAck

  override fun toString(): String = "$name (attempt $attempt)"
}
