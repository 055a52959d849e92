/*
 * Turns a blocking DatagramSocket into suspending send and receive calls by starting three
 * IO-dispatcher coroutines in the constructor. One loops on the blocking receive and hands each
 * packet to receive() through a rendezvous channel. Another drains a second rendezvous channel
 * into the blocking send. A third waits until it is cancelled and then cancels both channels;
 * close() shuts the socket first and then cancels that watcher.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.logger
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val logger = logger<TurnDatagramSocketWrapper>()

/**
 * Wrapper around [java.net.DatagramSocket] providing suspendable methods like [receive] and [send].
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class TurnDatagramSocketWrapper(private val delegate: DatagramSocket): DatagramSocketWrapper {

  // With rendezvous capacity, the reader coroutine suspends in send until a receive() call takes
  // the packet, so it holds at most one packet.
  private val inputChannel = Channel<DatagramPacket>(capacity = Channel.RENDEZVOUS)
  private val outputChannel = Channel<DatagramPacket>(capacity = Channel.RENDEZVOUS)
  private val closeWatcher: Job

  init {
    // The size is read once, so every packet buffer uses the receive buffer size set at
    // construction; later changes to it don't resize packets.
    val packetSize = delegate.receiveBufferSize
    CoroutineScope(Dispatchers.IO).launch {
      do {
        val packet = DatagramPacket(ByteArray(packetSize), packetSize)
        try {
          delegate.receive(packet)
        }
        catch (e: SocketTimeoutException) {
          // A read timeout set through setSocketTimeout only restarts this loop, while callers of
          // receive() keep waiting.
          continue
        }
        catch (e: IOException) {
          // Closing the channel with the cause makes pending and later receive() calls throw this
          // IOException.
          inputChannel.close(e)
          break
        }

        if (logger.isTraceEnabled) {
          logger.trace("$delegate receives packet($packet) from ${packet.socketAddress}: ${packet.data.contentToString()}")
        }

        inputChannel.send(packet)
      } while (!inputChannel.isClosedForSend)
    }

    CoroutineScope(Dispatchers.IO).launch {
      for (packet in outputChannel) {
        if(logger.isTraceEnabled) {
          logger.trace("$delegate sends packet($packet) to ${packet.socketAddress}: ${packet.data.contentToString()}")
        }
        delegate.send(packet)
      }
    }

    closeWatcher = CoroutineScope(Dispatchers.IO).launch {
      val waitForeverCompletion = CompletableDeferred<Unit>(parent = null)
      // The deferred is never completed, so this coroutine moves past the await only when close()
      // cancels the job.
      while (!delegate.isClosed) {
        try {
          waitForeverCompletion.await()
        } catch (e: CancellationException) {
          break
        }
      }

      // Cancelling both channels makes suspended receive() and send() callers throw, and it ends
      // the reader and writer loops.
      inputChannel.cancel(CancellationException())
      outputChannel.cancel(CancellationException())
    }
  }

  override fun getLocalSocketAddress(): InetSocketAddress? {
    return delegate.localSocketAddress as? InetSocketAddress
  }

  override fun setSocketTimeout(timeoutMillis: Int) {
    delegate.soTimeout = timeoutMillis
  }

  override suspend fun receive(): DatagramPacket {
    return inputChannel.receive()
  }

  override suspend fun send(packet: DatagramPacket) {
    outputChannel.send(packet)
  }

  override suspend fun close() {
    withContext(Dispatchers.IO) {
      delegate.close()
    }
    // Joining makes sure both channels are cancelled before close() returns.
    closeWatcher.cancelAndJoin()
  }
}
