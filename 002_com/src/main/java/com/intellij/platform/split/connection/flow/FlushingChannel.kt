/*
 * Buffers outgoing bytes in memory and sends them to an underlying byte channel from a dedicated
 * background thread, so a caller's write returns once the bytes are queued rather than once they
 * reach the channel. Each write copies the caller's remaining bytes into a queue. The flush thread
 * waits for data, pauses for the configured delay so more writes can pile up, then sends
 * everything queued in one gathering write. Reads bypass the queue and go straight to the channel.
 * A failure recorded by the flush thread is rethrown on the next write, and terminating the
 * lifetime stops the thread in the background.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.platform.split.connection.socket.SplitChannel
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import tlschannel.NeedsWriteException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * The type bound requires the channel to support both plain and gathering writes, because the
 * flush thread sends a whole batch through one write of a buffer array. Write failures close this
 * channel.
 */
class FlushingChannel<T>(private val lifetime: Lifetime,
                         private val name: String,
                         private val channel: T,
                         private val flushDelay: Duration) : SplitChannel, ByteChannel where T : ByteChannel, T : GatheringByteChannel {
  /**
   * Unbounded, so put never blocks the writer; the flush thread is its only consumer.
   */
  private val queue: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  /**
   * Set only by handleFailure; once non-null it ends the flush loop and makes every later write
   * throw it.
   */
  private val failure = AtomicReference<Throwable>()
  private val description = "${decrypt(1979419140 + (-23721).toChar().code, -1979419140 + -(-14046).toChar().code, 140181122066794L.toInt())}$name"

  /**
   * The thread starts while this object is still being constructed, so queue, failure and
   * description must stay declared above this block or the loop could see them uninitialised.
   */
  init {
    // Daemon, so it never keeps the JVM alive; 10 is the highest Java thread priority.
    val flushThread = thread(isDaemon = true,
                             name = "${decrypt(1979419140 + (-23720).toChar().code, -1979419140 + -(-13467).toChar().code, 140181122066794L.toInt())}$name",
                             priority = 10) {
      runFlushLoop(this)
    }
    // Registered only if the lifetime is still alive; the actual stopping runs off the terminating
    // thread, see scheduleStop.
    lifetime.onTerminationIfAlive {
      stopFlusher(this, flushThread)
    }
  }

  override fun getName(): String = description

  override fun isOpen(): Boolean = channel.isOpen

  /**
   * Only closes the underlying channel; buffers already queued stay queued, and the flush thread's
   * next attempt to send them goes through its failure handling.
   */
  override fun close() {
    logger.takeIf { it.isTraceEnabled }?.trace("${getName()}${decrypt(-1220130630 - 29985, 1220130630 + (-19458).toChar().code, 56383110502317L.toInt())}")
    channel.close()
  }

  /**
   * Reads are not affected by the write queue.
   */
  override fun read(dst: ByteBuffer): Int {
    return channel.read(dst)
  }

  /**
   * Returns the full remaining count as if everything were sent, though the bytes reach the
   * channel later on the flush thread. A send error surfaces only on a later write. Example:
   * writing a 100-byte buffer returns 100 at once, even if the channel then fails.
   */
  override fun write(src: ByteBuffer): Int {
    val key = 127822805389436L.toInt()
    // Checked before the stored failure, so a closed channel or a dead lifetime always reports
    // ClosedChannelException.
    if (!isOpen() || lifetime.isNotAlive) {
      logger.takeIf { it.isTraceEnabled }?.trace("${getName()}${decrypt(283635480 + (-6865).toChar().code, -283635480 + -(-15773).toChar().code, key)}${isOpen()}${decrypt(283635480 + (-6868).toChar().code, 283635480 + (-14159).toChar().code, key)}${lifetime.isAlive}")
      throw ClosedChannelException()
    }
    val err = failure.get()
    if (err != null) {
      logger.takeIf { it.isTraceEnabled }?.trace("${getName()}${decrypt(283635480 + (-6867).toChar().code, -283635480 + -(-24230).toChar().code, key)}")
      throw err
    }


    val remaining = src.remaining()
    if (remaining <= 0)
      return 0

    // The copy separates queued data from the caller's buffer, so the caller may reuse it right
    // after write returns.
    val copy = src.copyRemaining()
    queue.put(ByteBuffer.wrap(copy))
    logger.takeIf { it.isTraceEnabled }?.trace("${getName()}${decrypt(283635480 + (-6870).toChar().code, -283635480 + -(-4006).toChar().code, key)}$remaining${decrypt(283635480 + (-6869).toChar().code, 283635480 + (-26449).toChar().code, key)}")
    return remaining
  }

  /**
   * Batches the buffer the loop already took, if any, with everything queued at this moment and
   * writes them together. It returns without writing when both are empty, as after a poll timeout.
   */
  private fun writeBuffers(firstElement: ByteBuffer? = null) {
    val key = 114331201689247L.toInt()
    val list = mutableListOf<ByteBuffer>()
    if (firstElement != null) {
      list.add(firstElement)
    }
    queue.drainTo(list)
    if(list.isEmpty()) return

    try {
      val buffers = list.toTypedArray()

      logger.takeIf { it.isTraceEnabled }?.trace("${getName()}${decrypt(-827707050 - 24243, 827707050 + (-27066).toChar().code, key)}${list.sumOf { it.remaining() } }${decrypt(-827707050 - 24244, 827707050 + (-31729).toChar().code, key)}")
      // A gathering write may send only part of the batch, so it repeats until every buffer is
      // consumed; each call advances the buffers' positions.
      while (true) {
        val anyRemaining = list.any { it.hasRemaining() }

        if (!anyRemaining)
          break


        channel.write(buffers)
      }
    }
    catch (e: ClosedByInterruptException) {
      // These exceptions cover a closed channel, an interrupted thread or a NeedsWriteException
      // from the TLS channel. They close the channel but record no failure, so the loop keeps
      // running and later writes fail through the isOpen check instead.
      handleWriteFailure(e, list)
    }
    catch (e: InterruptedException) {
      handleWriteFailure(e, list)
    }
    catch (e: ClosedChannelException) {
      handleWriteFailure(e, list)
    }
    catch (e: NeedsWriteException) {
      handleWriteFailure(e, list)
    }
    catch (e: Throwable) {
      // Only unexpected errors go through handleFailure, which can record the error and so stop
      // the flush loop; the channel is then closed as well.
      handleFailure(e)
      handleWriteFailure(e, list)
    }
  }

  /**
   * The join is handed to the shared application executor so the lifetime's termination callback
   * does not block for up to a second waiting on the flush thread.
   */
  private fun scheduleStop(flushThread: Thread) {
    logger.takeIf { it.isTraceEnabled }?.trace("${getName()}${decrypt(1848349140 + (-18082).toChar().code, 1848349140 + 32421, 133145834573584L.toInt())}")
    AppExecutorUtil.getAppExecutorService().execute {
      joinAndInterrupt(flushThread, this)
    }
  }

  /**
   * Logs the error and warns separately if part of the batch was never sent. It then closes the
   * channel, and the isOpen check stops repeated failures from closing it again.
   */
  private fun handleWriteFailure(t: Throwable, buffers: List<ByteBuffer>) {
    val key = 133447405994014L.toInt()
    logger.warn("${getName()}${decrypt(-1522902330 - -(-22153).toChar().code, -1522902330 - -(-14959).toChar().code, key)}", t)
    if (buffers.any { it.hasRemaining() }) {
      logger.warn("${getName()}${decrypt(-1522902330 - -(-22152).toChar().code, -1522902330 - -(-5599).toChar().code, key)}")
    }

    if (!isOpen())
      return
    logger.info("${getName()}${decrypt(-1522902330 - -(-22151).toChar().code, 1522771260 + (-4609).toChar().code, key)}")
    close()
  }

  /**
   * Errors whose message contains the checked text are only logged and not recorded, so the loop
   * keeps going. Any other error is stored, which ends the flush loop and makes the next write
   * rethrow it.
   */
  private fun handleFailure(t: Throwable) {
    val key = 74378336578842L.toInt()
    if (t.message?.contains(decrypt(-1907068500 - -14224, 1907068500 - 18538, key), ignoreCase = true) == true) {
      logger.warn("${getName()}${decrypt(-1907068500 - -14225, 1907068500 - 22174, key)}${isOpen()}")
      return
    }
    logger.warn("${getName()}${decrypt(-1907068500 - -14226, 1907068500 - 15647, key)}", t)
    failure.set(t)
  }

  companion object {
    private val stringMasks = intArrayOf(99, 47, 42, 122, 9, 22, 120)
    private val stringShifts = intArrayOf(
      79, 175, 224, 62, 26, 235, 31, 174, 120, 117, 250, 91, 111, 113, 100, 138,
      184, 178, 53, 183, 230, 36, 70, 245, 7, 27, 17, 254, 162, 92, 90, 247,
      229, 67, 223, 75, 18, 119, 212, 145, 29, 201, 40, 88, 169, 139, 74, 109,
      5, 137, 165, 86, 107, 39, 199, 234, 231, 202, 131, 78, 163, 160, 43, 65,
      3, 155, 55, 121, 13, 16, 140, 208, 187, 149, 14, 61, 118, 213, 95, 63,
      157, 181, 147, 143, 80, 243, 108, 114, 171, 66, 226, 103, 112, 203, 52, 225,
      44, 134, 0, 84, 58, 130, 158, 50, 24, 190, 71, 15, 42, 177, 220, 205,
      12, 198, 82, 32, 219, 125, 195, 126, 123, 69, 142, 196, 110, 85, 214, 10,
      35, 77, 99, 1, 217, 122, 19, 153, 28, 59, 38, 216, 146, 135, 76, 128,
      248, 210, 173, 251, 127, 156, 56, 4, 101, 9, 166, 98, 22, 215, 81, 34,
      228, 255, 152, 236, 37, 132, 49, 151, 83, 192, 47, 104, 102, 172, 206, 150,
      164, 179, 41, 60, 45, 154, 93, 241, 33, 218, 244, 20, 211, 246, 54, 249,
      233, 240, 227, 197, 23, 252, 237, 193, 68, 87, 106, 144, 141, 191, 89, 11,
      6, 115, 204, 200, 97, 148, 186, 129, 221, 159, 116, 8, 253, 133, 94, 222,
      73, 185, 238, 194, 168, 21, 105, 161, 182, 167, 51, 176, 96, 189, 239, 25,
      2, 30, 180, 207, 46, 57, 64, 170, 242, 232, 209, 48, 124, 136, 188, 72)

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(32)
      val count = unpackStrings("", '\b'.code, 23, strings, 0)
      unpackStrings("", '7'.code, 126, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(32)
    }

    // Splits a blob of length-prefixed segments and unmasks each segment with the given key.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var index = -1
      while (true) {
        index++
        val chars = blob.substring(index, index + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (key xor stringMasks[i % 7])).toChar()
        }
        out[count++] = String(chars).intern()
        index += length
        if (index >= blob.length)
          break
        length = blob[index].code
      }
      return count
    }

    // Decodes a packed string constant on first use and caches the result.
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      val index = (id xor key xor 0x432) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = stringShifts[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // The subtraction can drop below zero; adding 256 keeps each key in 0..255.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Each key is rotated right by 3 within eight bits and mixed with the character just
            // produced, so every character depends on the earlier ones at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Runs on the flush thread until a failure is recorded or the thread is interrupted. Each pass
     * waits up to one second for a buffer and sleeps for flushDelay even when nothing arrived. It
     * then writes that buffer together with whatever piled up meanwhile. Example: with a 10 ms
     * delay, writes landing within 10 ms of the first one go out in a single gathering write.
     */
    private fun runFlushLoop(flusher: FlushingChannel<*>) {
      val key = 1196267369038L.toInt()
      logger.debug("${decrypt(-2028570390 - -(-639).toChar().code, 2028570390 - (-25334).toChar().code, key)}${flusher.name}${decrypt(-2028570390 - -(-646).toChar().code, 2028570390 - (-11159).toChar().code, key)}")
      try {
        while (flusher.failure.get() == null && Thread.currentThread().isInterrupted.not()) {
          logger.takeIf { it.isTraceEnabled }?.trace("${flusher.getName()}${decrypt(-2028570390 - -(-645).toChar().code, -2028570390 - -(-9701).toChar().code, key)}")
          val current = flusher.queue.poll(1000, TimeUnit.MILLISECONDS)
          logger.takeIf { it.isTraceEnabled }?.trace("${flusher.getName()}${decrypt(-2028570390 - -(-644).toChar().code, -2028570390 - -(-8250).toChar().code, key)}${flusher.queue.size}")

          Thread.sleep(flusher.flushDelay.toLong(DurationUnit.MILLISECONDS))
          flusher.writeBuffers(current)

          // Keeps draining buffers queued during the previous write before going back to the
          // blocking poll.
          while (!flusher.queue.isEmpty() && flusher.failure.get() == null) {
            flusher.writeBuffers()
          }
        }
      }
      catch (e: InterruptedException) {
        // An interrupt during poll or sleep is the normal stop signal sent by joinAndInterrupt, so
        // it is logged at debug level only.
        logger.takeIf { it.isDebugEnabled }?.debug("${flusher.getName()}${decrypt(-2028570390 - -(-643).toChar().code, 2028570390 - (-30795).toChar().code, key)}", null)
      }
      catch (e: Throwable) {
        // Any other error also ends the loop, and whatever is still queued stays unsent.
        logger.error("${flusher.getName()}${decrypt(-2028570390 - -(-650).toChar().code, 2028570390 - (-30523).toChar().code, key)}${e.message}", e)
      }

      logger.takeIf { it.isDebugEnabled }?.debug("${flusher.getName()}${decrypt(-2028570390 - -(-649).toChar().code, -2028570390 - -(-28388).toChar().code, key)}", null)
    }

    private fun stopFlusher(flusher: FlushingChannel<*>, flushThread: Thread) {
      flusher.scheduleStop(flushThread)
    }

    /**
     * Gives the thread up to 500 ms to finish on its own, then interrupts it and waits up to 500
     * ms more. If it is still alive after that, it is only reported, not forced to stop.
     */
    private fun joinAndInterrupt(flushThread: Thread, flusher: FlushingChannel<*>) {
      val key = 57934168243182L.toInt()
      val defaultErrorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
      try {
        flushThread.apply {
          join(500)
          interrupt()
          join(500)
          if (isAlive) {
            logger.warn("${flusher.getName()}${decrypt(-645650820 - -(-26298).toChar().code, 645650820 - (-11219).toChar().code, key)}")
          }
        }
      }
      catch (e: Throwable) {
        defaultErrorLogger.error("${decrypt(-645650820 - -(-26297).toChar().code, 645650820 - (-25639).toChar().code, key)}${e.javaClass.name} ${e.message}", e)
      }
    }
  }
}
