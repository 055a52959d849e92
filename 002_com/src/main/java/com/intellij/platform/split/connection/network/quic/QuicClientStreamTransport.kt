/*
 * Runs the client side of a QUIC connection through the quiche library over JNA, exchanging whole
 * byte arrays with the rest of the program through blocking queues. The constructor routes
 * datagrams from the peer into an internal queue and creates the native connection. It then starts
 * a daemon worker thread, which from then on owns that connection. Each worker pass waits on
 * wakeupQueue or the quiche timeout, feeds incoming datagrams to quiche and updates the shared
 * connection state. It then moves stream data into receivedQueue, writes toSendQueue into stream 4
 * and flushes outgoing packets to the peer. Ending the lifetime joins the worker and leaves the
 * state at DisconnectedState.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.session.ConnectedState
import com.intellij.platform.split.connection.session.ConnectingState
import com.intellij.platform.split.connection.session.DisconnectedState
import com.intellij.platform.split.connection.session.HandshakeState
import com.intellij.platform.split.connection.session.SyncProperty
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

class QuicClientStreamTransport(private val lifetime: Lifetime,
                                private val localSocket: IDatagramSocketWrapper,
                                private val peer: InetSocketAddress,
                                private val hostName: String,
                                private val idleTimeout: Duration
) : QuicStreamTransport() {
  /**
   * Built from a decoded prefix plus the peer address, and used as the prefix of every log line
   * from this transport.
   */
  override val name = decryptString(835620026, -835648628, -835622873) + peer
  private val connection: PointerByReference
  private val myConnectionState = SyncProperty()
  /**
   * Filled by the socket callback thread and drained only by the worker, so the native connection
   * is never touched from the callback.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()
  override val receivedQueue : BlockingDeque<ByteArray> = LinkedBlockingDeque()
  override val toSendQueue : BlockingDeque<ByteArray> = LinkedBlockingDeque()
  /**
   * Any element wakes the worker from its timed poll; the value itself is ignored.
   */
  override val wakeupQueue : BlockingDeque<Boolean> = LinkedBlockingDeque()
  /**
   * Converted once to quiche socket addresses here, then reused for connecting, for each recv_info
   * and in the worker loop.
   */
  private val localSockAddress: SockAddrI
  private val peerSockAddr: SockAddrI

  init {
    val stringKey = -835622873
    localSockAddress = localSocket.localAddress!!.getQuicheSockAddr()
    peerSockAddr = peer.getQuicheSockAddr()
    // Every state change, including ones made by the worker thread, is logged together with the
    // previous value.
    myConnectionState.adviseWithPrev(lifetime) { prev, new ->
      logger.info(stateChangeMessage(prev.asNullable, new))
    }
    // Only datagrams from the configured peer are queued, and each one wakes the worker so it is
    // processed without waiting out the quiche timeout.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) {datagramBytes ->
      val lambdaKey = 1490613877
      if (logger.isTraceEnabled()) logger.trace("$name${decryptString(-1490611493, 1490599322, lambdaKey)}${peer.printToString()}${decryptString(-1490611494, 1490605967, lambdaKey)}${datagramBytes.size}")
      socketReceivedDatagrams.add(peer to datagramBytes)
      wakeupQueue.add(true)
    }
    // Datagrams from any other address are only traced and then dropped.
    localSocket.adviseOnRemainingPackets(lifetime) { address, datagramBytes ->
      val lambdaKey = -577120933
      if (logger.isTraceEnabled()) logger.trace("$name${decryptString(577122809, 577139608, lambdaKey)}${address.printToString()}${decryptString(577122804, -577112927, lambdaKey)}${datagramBytes.size}")
    }
    // Makes the worker's first poll return at once, so its first pass runs without waiting out a
    // timeout.
    wakeupQueue.add(true)
    connection = quicConnection()
    if(logger.isTraceEnabled)logger.trace("$name${decryptString(835620025, 835631177, stringKey)}")
    // Maximum priority daemon thread; the only code that uses connection after this point.
    val worker = thread(name = decryptString(835620024, 835649353, stringKey) + peer, isDaemon = true, priority = Thread.MAX_PRIORITY) { quicThread() }
    // The worker notices a dead lifetime only after its poll returns, so the join can take up to
    // one quiche timeout. The state is forced to DisconnectedState after the join, whatever state
    // the worker left.
    lifetime.onTermination {
      if(logger.isTraceEnabled)logger.trace("$name${decryptString(-1234113653, -1234127286, 1234112296)}")
      ThreadUtil.gracefullyJoinThread(worker)
      myConnectionState.doUpdateValue(DisconnectedState)
    }
  }

  override val connected : SyncProperty
    get() = myConnectionState

  private fun quicConnection(): PointerByReference {
    val key = -2068707592
    // The 16 random bytes are passed to quiche_connect as the source connection ID.
    val scidLength = Random.nextBytes(16)
    val config = QuicheConfig().also { it.setCommonSensibleOptions(idleTimeout) }
    // Two application protocol identifiers, offered to the server during the handshake.
    config.setSupportedProtocols(arrayOf(decryptString(2068701800, 2068687259, key), decryptString(2068701801, 2068706835, key)))
    val con = Quiche.library.quiche_connect(
      hostName,
      scidLength, NativeSize(scidLength.size.toLong()),
      localSockAddress.getQuicheSockAddr(), localSockAddress.getNativeSize(),
      peerSockAddr.getQuicheSockAddr(), peerSockAddr.getNativeSize(),
      config.getPointer())
    return con
  }

  private fun quicThread() {
    with(QuicheCommon) {
      val key = -253208591
      // Native buffer backing the quiche_send_info built on each send call; it is cleared in the
      // finally block.
      val allocatedMemory = Memory(512)
      // a regular end of the loop logs a different message than the interrupted or failed paths
      var loopFinished = false
      try {
        // One 64 KiB buffer serves both stream reads and outgoing packets, so each use copies out
        // only the bytes it needs. readInteger is the one-byte fin flag written by
        // quiche_conn_stream_recv.
        val buf = ByteBuffer.allocate(65536)
        val readInteger = ByteBuffer.allocate(1)
        logger.info("$name${decryptString(253211490, -253218354, key)}")
        loop@while (myConnectionState.value == HandshakeState || myConnectionState.value == ConnectedState) {
          if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211493, 253201845, key)}${Quiche.library.quiche_conn_timeout_as_millis(connection)}${decryptString(253211492, -253213278, key)}")
          val timeout1 = Quiche.library.quiche_conn_timeout_as_nanos(connection)
          // quiche reports "no timer" as an unsigned maximum, which reads as a negative long, so
          // the wait is capped at one second. Example: -1 becomes 1,000,000,000 ns.
          val timeout = if (timeout1 < 0) 1000000000L else timeout1
          wakeupQueue.poll(timeout, TimeUnit.NANOSECONDS)
          // Rechecked after waking because another thread may have ended the lifetime or changed
          // the state while the worker waited.
          if (lifetime.isNotAlive || !(myConnectionState.value == HandshakeState || myConnectionState.value == ConnectedState)){
            logger.info("$name${decryptString(253211495, -253220183, key)}${myConnectionState.value}${decryptString(253211494, -253213212, key)}${lifetime.isAlive}")
            break
          }
          // Drains every queued datagram; any quiche error stops the thread through the Throwable
          // handler.
          for (p in generateSequence { socketReceivedDatagrams.poll() }) {
            if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211513, -253226254, key)}${p.first.printToString()}${decryptString(253211512, 253217346, key)}${p.second.size.toNativeSize()}")
            val recvInfo = quiche_recv_info( peerSockAddr.getQuicheSockAddr(), peerSockAddr.size(), localSockAddress.getQuicheSockAddr(), localSockAddress.size())
            val arr = p.second
            val send = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(arr), arr.size.toNativeSize(), recvInfo).toLong()
            assertQuicheError(decryptString(253211515, 253218865, key), send)
          }
          // Lets quiche handle expired timers (loss detection, idle timeout) whether or not the
          // wait actually timed out.
          Quiche.library.quiche_conn_on_timeout(connection)
          if (myConnectionState.value == HandshakeState) {
            val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
            if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211514, -253203931, key)}$established")
            if (established) {
              myConnectionState.set(ConnectedState)
            }
          }

          // A close during the handshake is reported as ConnectingState with a
          // QuicTimeoutException, and a close after connecting as DisconnectedState; either way
          // the loop ends without sending.
          if (Quiche.library.quiche_conn_is_closed(connection).toBoolean()) {
            when (myConnectionState.value) {
              ConnectedState -> {
                myConnectionState.set(DisconnectedState)
                break@loop
              }
              HandshakeState -> {
                myConnectionState.set(ConnectingState(QuicTimeoutException(decryptString(253211517, 253230975, key))))
                break@loop
              }
            }
          }

          if (myConnectionState.value == ConnectedState) {
            // The readable-stream iterator is native memory, hence the finally that frees it even
            // when a read throws.
            val stream_iter = Quiche.library.quiche_conn_readable(connection)
            try {
              loop@while (true) {
                val s = LongByReference()
                if (!Quiche.library.quiche_stream_iter_next(stream_iter, s).toBoolean()) break
                val streamId = s.value
                // Reads at most 65536 bytes per stream per pass; a longer backlog stays readable
                // and is picked up on a later pass.
                val recv = Quiche.library.quiche_conn_stream_recv(connection, streamId, buf, buf.capacity().toNativeSize(), readInteger).toLong()
                assertQuicheError(decryptString(253211516, -253202928, key), recv)
                if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211519, 253223228, key)}$streamId $recv${decryptString(253211518, -253227945, key)}")
                receivedQueue.add(buf.array().copyOf(recv.toInt()))
                // A set fin byte means the peer finished the stream. The client then closes the
                // connection as an application close with code 0 and marks itself disconnected.
                if (readInteger.get(0).toBoolean()) {
                  logger.info("$name${decryptString(253211505, -253210652, key)}")
                  val closeRes = Quiche.library.quiche_conn_close(connection, true.toByte(), 0, Pointer.NULL, 0.toNativeSize())
                  if (closeRes < 0) {
                    logger.warn("${decryptString(253211504, 253202667, key)}${closeRes.getQuicheErrorName()}")
                  }
                  myConnectionState.set(DisconnectedState)
                  // This label names the inner loop, so only stream reading stops. The send phase
                  // below still runs once, flushing the close packet, and the outer condition then
                  // ends the loop.
                  break@loop
                }
              }
            } finally {
              Quiche.library.quiche_stream_iter_free(stream_iter)
            }
          }

          val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
          val inEarlyData = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
          if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211507, 253226060, key)}$established${decryptString(253211506, 253214374, key)}$inEarlyData")
          // Data may be written once the handshake is done or while 0-RTT early data is allowed.
          // Stream 4 is a client-initiated bidirectional stream by QUIC's numbering, and fin is
          // never set.
          if (established || inEarlyData) {
            var to_send: ByteArray? = null
            while (toSendQueue.poll()?.also { to_send = it } != null) {
              val res = Quiche.library.quiche_conn_stream_send(connection, 4, to_send, to_send!!.size.toNativeSize(), false.toByte()).toLong()
              // Done means the stream has no room, so the whole chunk goes back to the front of
              // the queue and writing stops for this pass.
              if (res.isQuicheErrDone()) {
                if (logger.isTraceEnabled()) logger.trace("${decryptString(253211509, 253208989, key)}${to_send!!.size}")
                addToSendQueue(to_send!!)
                break
              }
              assertQuicheError(decryptString(253211508, 253214015, key), res)
              when {
                res > to_send!!.size -> {
                  throw IOException("${decryptString(253211511, 253201015, key)}$res${decryptString(253211510, 253219332, key)}${to_send!!.size}")
                }
                // A partial write requeues the unsent tail at the front. Example: 1000 bytes
                // offered, 600 accepted, so bytes 600 to 999 (400 bytes) are requeued. With 0
                // accepted the whole chunk is requeued and writing stops.
                res < to_send!!.size -> {
                  if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211465, 253208861, key)}$res${decryptString(253211464, 253214780, key)}${to_send!!.size}")
                  addToSendQueue(to_send!!.copyOfRange(res.toInt(), to_send!!.size))
                  if (res == 0L) {
                    break
                  }
                }
              }
            }
          }

          // Pulls packets out of quiche until it reports Done, sending each as its own datagram.
          loop@ while (true) {
            // Resets the position of the shared buffer before quiche writes the next packet into
            // it.
            buf.rewind()
            if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211467, 253204529, key)}${buf.capacity()}${decryptString(253211466, -253226819, key)}${buf.printToString()}")
            val sendInfo = quiche_send_info(allocatedMemory)
            val len = Quiche.library.quiche_conn_send(connection, buf, buf.capacity().toNativeSize(), sendInfo).toLong()
            if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211469, 253209519, key)}$len${decryptString(253211468, -253200679, key)}")
            when {
              len.isQuicheErrDone() -> {
                break@loop
              }

              else -> {
                assertQuicheError(decryptString(253211471, -253210891, key), len)
                try {
                  if (logger.isTraceEnabled()) logger.trace("$name${decryptString(253211470, 253223393, key)}$len${decryptString(253211457, 253213956, key)}")
                  if(logger.isTraceEnabled()) logger.trace("$name${decryptString(253211456, -253217404, key)}$len${decryptString(253211459, -253219436, key)}${localSocket.localAddress.printToString()}${decryptString(253211458, -253211676, key)}${peer.printToString()}")
                  // A failed socket send is only logged. The packet is lost and QUIC loss recovery
                  // has to resend it, so the loop keeps going.
                  localSocket.send(buf.array().copyOf(len.toInt()), peer)
                } catch (e: IOException) {
                  logger.warn("$name${decryptString(253211463, 253200414, key)}${e.message}", e)
                }
              }
            }
          }
        }
        // Reached only when the loop ends by its condition or a break, which chooses the final log
        // message.
        loopFinished = true
      } catch (e: InterruptedException) {
        logger.info("$name${decryptString(253211481, -253203750, key)}")
      } catch (e: Throwable) {
        logger.warn("$name${decryptString(253211483, 253219245, key)}${e.message}", e)
        myConnectionState.set(ConnectingState(e))
      } finally {
        // Runs on every exit path, so the native connection is freed exactly once and must not be
        // used after the worker ends.
        Quiche.library.quiche_conn_free(connection)
        allocatedMemory.clear()
        logger.info(name + if (loopFinished) decryptString(253211462, 253216802, key) else decryptString(253211480, -253217100, key))
      }
    }
  }

  /**
   * Adding at the front keeps requeued bytes ahead of newer data, preserving stream order. The
   * wakeup makes the worker take another pass instead of waiting out the timeout.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  companion object {
    private val SEGMENT_KEYS = intArrayOf(119, 74, 121, 6, 64, 52, 100)
    private val CHAR_SHIFTS = intArrayOf(
      107, 134, 34, 102, 225, 126, 174, 114, 186, 95, 217, 172, 169, 192, 181, 14,
      198, 82, 154, 69, 80, 18, 81, 33, 13, 167, 46, 138, 214, 40, 55, 149,
      58, 241, 193, 252, 140, 221, 123, 197, 146, 177, 116, 210, 26, 90, 187, 45,
      4, 84, 44, 166, 152, 89, 61, 64, 122, 251, 185, 165, 145, 70, 57, 12,
      124, 132, 109, 245, 43, 112, 7, 77, 204, 242, 237, 183, 20, 130, 49, 99,
      53, 233, 23, 160, 24, 17, 230, 150, 93, 144, 226, 106, 184, 188, 224, 74,
      120, 129, 11, 63, 5, 110, 96, 243, 67, 247, 157, 189, 173, 119, 249, 158,
      142, 240, 86, 156, 239, 164, 190, 35, 211, 88, 148, 9, 73, 42, 201, 27,
      162, 121, 248, 131, 16, 0, 253, 143, 170, 100, 196, 133, 206, 113, 141, 216,
      25, 97, 30, 87, 118, 213, 215, 222, 68, 220, 163, 223, 105, 79, 117, 139,
      21, 209, 135, 255, 228, 94, 54, 180, 15, 28, 3, 66, 179, 232, 207, 153,
      6, 48, 76, 195, 202, 176, 218, 136, 2, 235, 203, 91, 161, 125, 92, 60,
      159, 85, 229, 103, 104, 137, 51, 108, 182, 39, 29, 75, 59, 72, 127, 38,
      212, 78, 250, 62, 238, 101, 199, 115, 1, 219, 234, 244, 37, 168, 200, 71,
      47, 31, 52, 171, 98, 205, 175, 56, 36, 50, 191, 227, 8, 231, 128, 147,
      19, 65, 246, 10, 236, 32, 22, 83, 178, 41, 254, 194, 155, 208, 111, 151)
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache filled lazily by decryptString; an index has to be below 60 to be valid.
     */
    private val decryptedStrings = arrayOfNulls<String>(60)

    // Each chunk holds length-prefixed segments; every segment is one encoded string
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(60)
      var count = 0
      for ((data, firstLength, segmentKey) in listOf(Triple("", 8, 23), Triple("", 33, 108))) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = data.substring(start, start + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (segmentKey xor SEGMENT_KEYS[i % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          start += length
          if (start >= data.length) break
          length = data[start].code
          start++
        }
      }
      return strings
    }

    // Decodes a stored string on first use and caches it by its index
    private fun decryptString(id: Int, seed: Int, methodKey: Int): String {
      // The stored string is picked by XORing id with methodKey and a constant and keeping the low
      // 16 bits.
      val index = (id xor methodKey xor 0xffffe498.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first character's low byte selects a shift, which is subtracted from the two bytes
        // of seed xor methodKey to start the even and odd keys, wrapping below zero. Example: a
        // low byte of 10 with shift 30 gives evenKey 236.
        val shift = CHAR_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor methodKey
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Each key is rotated and mixed with the character it just decoded, so even and odd
            // positions form two separate chains.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
