/*
 * Races every registered transport creator and hands back the first connection whose handshake is
 * accepted. awaitConnection launches one coroutine per creator on the application scope. Each one
 * builds a transport, sends a handshake through registerTransport, then waits in
 * awaitTransportReady for an Ack. The first accepted transport completes a shared
 * CompletableFuture. Creators that fail or lose have their own lifetime terminated, and
 * notifyCreatorFinished fails the future once every creator has failed. An overall timeout
 * terminates all creators and throws. Log text comes from a table that decryptString decodes on
 * demand.
 */
package com.intellij.platform.split.connection.attach

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.protocol.flow.Ack
import com.intellij.platform.split.connection.core.protocol.flow.Frame
import com.intellij.platform.split.connection.core.protocol.flow.FrameCodec
import com.intellij.platform.split.connection.core.transport.session.CreatorException
import com.intellij.platform.split.connection.runtime.coroutines.AppCoroutineScope
import com.intellij.platform.split.connection.runtime.settings.timeouts.ConnectionTimeouts
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.terminate
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Creators live in a concurrent list that can grow at any time, while awaitConnection works on a
 * snapshot taken when it starts.
 */
internal class TransportCreatorRegistry(private val lifetime: Lifetime) : TransportCreators {
  companion object {
    private val logger: Logger get() = logger<TransportCreatorRegistry>()

    /**
     * This counter is shared by all registries in the process; each awaitConnection call takes the
     * next value to tag its log lines, and peekNextId reads it without consuming it.
     */
    private val nextId = AtomicInteger(0)

    // fails the whole await once every creator has finished without a transport
    fun notifyCreatorFinished(creatorCounter: AtomicInteger, registry: TransportCreatorRegistry,
                          mainResult: CompletableFuture<ConnectionHandle>, awaitTransportLoggingMessage: String, nextId: Int,
                          startingMessage: String, creator: TransportCreator, creatorLifetime: LifetimeDefinition) {
      logger.debug { startingMessage + decryptString(25812934, -25816649, 20014521793435L.toInt()) + creator.name }
      // This counts only creators that ended without an accepted transport. For example, with
      // three creators, the third failure makes the count 3 and fails the future. If a winner
      // already completed it, completeExceptionally does nothing.
      val finishedCount = creatorCounter.incrementAndGet()
      // The failed creator's lifetime is terminated before the count check, so its resources are
      // released whether or not it was the last one.
      creatorLifetime.terminate(true)
      if (finishedCount == registry.creators.size) {
        mainResult.completeExceptionally(CreatorException(
          "$awaitTransportLoggingMessage${decryptString(25812937, 25807672, 20014521793435L.toInt())}${registry.creators.size}" +
          "${decryptString(25812936, -25805286, 20014521793435L.toInt())}$nextId" +
          decryptString(25812939, -25796955, 20014521793435L.toInt())))
      }
    }

    // Strings are kept encrypted; each one is decoded on first use by decryptString
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Lazily filled cache indexed like encryptedStrings, so each entry is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)

    // Per-string start value, selected by the first encrypted char
    private val STRING_SHIFTS = intArrayOf(
      22, 221, 144, 122, 245, 198, 148, 186, 27, 84,
      158, 169, 200, 192, 173, 21, 168, 233, 188, 16,
      189, 113, 219, 140, 77, 151, 0, 28, 236, 36,
      4, 38, 18, 157, 13, 132, 65, 175, 59, 15,
      44, 234, 70, 240, 136, 184, 255, 123, 99, 20,
      182, 248, 9, 183, 146, 239, 96, 252, 80, 241,
      244, 222, 100, 250, 135, 50, 94, 230, 63, 201,
      231, 179, 62, 127, 24, 8, 30, 218, 215, 150,
      162, 6, 254, 104, 34, 196, 177, 11, 224, 26,
      225, 85, 89, 185, 195, 130, 210, 98, 191, 118,
      25, 238, 72, 74, 242, 154, 202, 33, 246, 19,
      52, 67, 71, 40, 35, 107, 41, 58, 152, 10,
      108, 23, 111, 17, 109, 197, 208, 190, 92, 103,
      45, 97, 207, 39, 78, 75, 237, 51, 212, 164,
      249, 156, 117, 247, 160, 193, 174, 29, 180, 60,
      14, 251, 235, 133, 47, 145, 131, 116, 55, 204,
      66, 149, 134, 243, 213, 3, 1, 217, 90, 163,
      101, 56, 223, 115, 106, 86, 76, 178, 12, 141,
      64, 155, 68, 187, 31, 159, 125, 226, 61, 119,
      2, 128, 95, 124, 165, 139, 253, 42, 69, 211,
      194, 83, 161, 137, 82, 110, 87, 220, 102, 203,
      79, 49, 121, 81, 167, 228, 171, 232, 229, 166,
      216, 176, 120, 48, 147, 43, 153, 209, 170, 129,
      46, 53, 73, 138, 105, 142, 126, 93, 205, 57,
      227, 91, 206, 88, 214, 143, 32, 181, 37, 54,
      5, 112, 7, 114, 172, 199
    )

    // Splits the length-prefixed data strings into chunks and removes the first XOR layer
    private fun decodeStringTable(): Array<String?> {
      // Masks repeat with period 7 through index % 7 and are combined with each data string's own
      // key.
      val masks = intArrayOf(95, 30, 49, 14, 10, 30, 53)
      val table = arrayOfNulls<String>(27)
      var count = 0
      for ((data, key) in listOf("" to 90, "" to 62)) {
        // The first chunk is a fixed 21 chars long; each later chunk is preceded by one char whose
        // code gives its length, and position skips that char before reading the chunk.
        var chunkLength = 21
        var position = 0
        while (true) {
          val chars = data.substring(position, position + chunkLength).toCharArray()
          var index = 0
          do {
            // XOR is its own inverse, so applying key xor mask once removes this layer.
            chars[index] = (chars[index].code xor (key xor masks[index % 7])).toChar()
            index++
          } while (index < chars.size)
          table[count++] = String(chars).intern()
          position += chunkLength
          if (position >= data.length) break
          chunkLength = data[position].code
          position++
        }
      }
      return table
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The index comes from id xor key xor a constant, cut to 16 bits, and must land within the
      // 27 table slots.
      val index = (id xor key xor 0xffffe44a.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // Only the low byte of the first char is used, so the lookup always stays within the
        // 256-entry shift table.
        val shift = STRING_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even and odd positions use separate byte keys, taken from the low and second bytes of
        // seed xor key, each minus the shift modulo 256. For example, a low byte of 16 with shift
        // 20 gives -4, which wraps to 252.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // After each char, its stream key is rotated right by 3 within 8 bits and mixed with the
        // decoded char, so every char depends on all earlier chars of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  /**
   * A concurrent list lets addCreator run from other threads while awaitConnection copies or
   * filters it.
   */
  private val creators = ContainerUtil.createConcurrentList<TransportCreator>()
  fun peekNextId(): Int = TransportCreatorRegistry.nextId.get()

  /**
   * This returns a copy, so callers cannot modify the registry through it.
   */
  override fun getCreators(): List<TransportCreator> = creators.toList()

  override fun addCreator(creator: TransportCreator) { creators.add(creator) }

  override fun addCreators(creators: List<TransportCreator>) = creators.forEach { addCreator(it) }

  override fun getCreatorsByTransport(transportType: TransportType) = creators.filter { it.transportType == transportType }

  /**
   * Suspends until one creator yields an accepted transport, every creator fails, or the
   * awaitTransport timeout expires.
   */
  override suspend fun awaitConnection(lifetime: Lifetime): ConnectionHandle {
    logger.info("${decryptString(-1017565049, -1017570310, 118069668533448L.toInt())}${creators.size}")
    // With no creators, nothing could ever finish, so the call fails at once instead of waiting
    // out the timeout.
    if (creators.isEmpty())
      throw CreatorException(decryptString(-1017565052, 1017550370, 118069668533448L.toInt()))

    val mainResult = CompletableFuture<ConnectionHandle>()
    // The nested lifetime comes from the constructor's lifetime. The lifetime parameter is used
    // only for the termination log below.
    val mainLifetime = this.lifetime.createNested()
    val nextId = TransportCreatorRegistry.nextId.getAndIncrement()
    val awaitTransportLoggingMessage = "${decryptString(-1017565051, -1017544986, 118069668533448L.toInt())}$nextId"
    lifetime.onTermination {
      logger.debug { awaitTransportLoggingMessage + decryptString(-2103084238, -2103112731, 138660827275118L.toInt()) }
    }
    // Shared by all creator coroutines of this call; notifyCreatorFinished increments it.
    val creatorCounter = AtomicInteger(0)

    creators.toList().forEach { creator ->
      val startingMessage = "${decryptString(-1017565046, 1017549632, 118069668533448L.toInt())}${creator.transportType.stringId}" +
                            "${decryptString(-1017565045, 1017570754, 118069668533448L.toInt())}$nextId"
      logger.debug { startingMessage + decryptString(-1017565048, 1017545877, 118069668533448L.toInt()) + creator.name }
      // Launch returns immediately, so all creators run at the same time while this method goes on
      // to the timed wait.
      AppCoroutineScope.getInstance().coroutineScope.launch(AppCoroutineScope.dispatcher()) {
        // Each creator lifetime is nested under mainLifetime, so terminating mainLifetime on
        // timeout ends every creator.
        val creatorLifetime = mainLifetime.createNested()

        val transport = creator.createTransport(creatorLifetime)
        registerTransport(startingMessage, transport)

        if (awaitTransportReady(startingMessage, transport)) {
          // complete returns false if another creator already won or the future has already
          // failed; this transport is then torn down so only the winner stays alive.
          if (!mainResult.complete(transport)) creatorLifetime.terminate(true)
        }
        else {
          notifyCreatorFinished(creatorCounter, this@TransportCreatorRegistry, mainResult, awaitTransportLoggingMessage, nextId,
                            startingMessage, creator, creatorLifetime)
        }
      }
    }

    /**
     * @throws IllegalStateException awaitTransport reached a timeout ([withTimeoutOrNull] returned `null`)
     */
    val awaitTimeout = ConnectionTimeouts.awaitTransport().value
    logger.info("$awaitTransportLoggingMessage${decryptString(-1017565047, -1017569849, 118069668533448L.toInt())}$awaitTimeout" +
                decryptString(-1017565042, -1017566604, 118069668533448L.toInt()))
    // withTimeoutOrNull yields null only on timeout. If every creator fails, await rethrows the
    // future's exception instead.
    val result = withTimeoutOrNull(awaitTimeout) {
      mainResult.await()
    } ?: run {
      // Ends every creator, including any that are still mid-handshake.
      mainLifetime.terminate(true)
      throw IllegalStateException("${decryptString(-1017565041, -1017550567, 118069668533448L.toInt())}$awaitTimeout")
    }

    // On success mainLifetime is left alive, which keeps the winning transport's lifetime open.
    logger.info("$awaitTransportLoggingMessage${decryptString(-1017565044, 1017556078, 118069668533448L.toInt())}${result.name}")
    return result
  }

  /**
   * This sends the encoded handshake as the first frame; it must run before awaitTransportReady
   * waits for the reply.
   */
  internal fun registerTransport(creatorName: String, transportInfo: ConnectionHandle) {
    logger.info("$creatorName${decryptString(1649921182, 1649915905, 91141851064516L.toInt())}${transportInfo.name}")

    val handleFrame = FrameCodec.writeHandshake(transportInfo.handshake)
    transportInfo.pipeline.send(handleFrame as Frame)
  }

  /**
   * Only the first received frame counts. The result is true only for an accepted Ack, and a
   * timeout, a rejected Ack or any other frame gives false, which sends the creator to
   * notifyCreatorFinished.
   */
  internal suspend fun awaitTransportReady(creatorName: String, transportInfo: ConnectionHandle): Boolean {
    val handshakeTimeout = ConnectionTimeouts.handshake().value
    logger.info("$creatorName${decryptString(1344374548, -1344385212, 60347241096015L.toInt())}${transportInfo.name}" +
                "${decryptString(1344374551, 1344384189, 60347241096015L.toInt())}$handshakeTimeout")
    val ack = withTimeoutOrNull(handshakeTimeout) {
      transportInfo.pipeline.receive()
    }
    when (ack) {
      null -> { // handshake timed out
        logger.debug { "$creatorName${decryptString(1344374550, 1344382102, 60347241096015L.toInt())}$handshakeTimeout" }
        return false
      }
      is Ack -> {
        return ack.accepted
      }
      else -> { //not ack message
        logger.warn("$creatorName${decryptString(1344374545, -1344381858, 60347241096015L.toInt())}$ack")
        return false
      }
    }
  }
}
