/*
 * Carries length-prefixed frames over a byte channel and fans them out to subscribers. start()
 * launches a reader coroutine that decodes frames with FrameCodec and queues them, along with any
 * read error, in two unbounded channels. From there, either receive() pulls Ack frames directly,
 * or close() starts pumps that move each queued item into a shared flow that subscribeFrames and
 * subscribeErrors collect. Two flags enforce the call order: start() sets `closed`, and close()
 * sets `connected`. When the reader ends, it closes both channels, which ends the pumps. send()
 * writes synchronously on the caller's thread.
 */
package com.intellij.platform.split.connection.flow

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.session.flow.frames.Ack
import com.intellij.platform.split.connection.session.flow.frames.ContinuationSignal
import com.intellij.platform.split.connection.session.flow.frames.Frame
import com.intellij.platform.split.connection.session.flow.frames.FrameCodec
import com.intellij.platform.split.connection.session.flow.frames.UnexpectedFrameException
import com.intellij.platform.split.connection.socket.SplitChannel
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException

/**
 * Acts as both the counting and the split-channel side of one byte channel; `lifetime` bounds
 * every coroutine launched here.
 */
class FrameConnection(
    lifetime: Lifetime,
    name: String,
    internal val channel: ByteChannel,
) : ConnectionCounter, SplitChannel {

    /**
     * Shared by all instances; the thread-local buffers and string caches live for the whole
     * process.
     */
    companion object {
        private val LOG = Logger.getInstance(FrameConnection::class.java)

        /**
         * Frames whose total size fits in 0x10000 bytes (65536) reuse a per-thread buffer; larger
         * frames get a fresh allocation.
         */
        private const val BUFFER_SIZE = 0x10000
        /**
         * The header is one big-endian Int, the default byte order of ByteBuffer, holding the
         * payload length.
         */
        private const val HEADER_SIZE = 4

        private const val ZERO = 0

        /**
         * Upper bound on a declared payload length, checked before any buffer of that size is
         * allocated.
         */
        private const val MAX_FRAME_SIZE = 300_000_000

        /**
         * Each thread owns its own read and write buffers, so calls on different threads never
         * write into the same array.
         */
        private val readBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { createReadBuffer() }
        private val writeBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { createWriteBuffer() }

        private val encodedStrings: Array<String?> = unpackStrings()
        /**
         * Cache of decoded strings, filled lazily by decodeString at the slot its arguments
         * select.
         */
        private val decodedStrings = arrayOfNulls<String>(40)

        private fun createReadBuffer(): ByteBuffer {
            return ByteBuffer.allocate(BUFFER_SIZE)
        }

        private fun createWriteBuffer(): ByteBuffer {
            return ByteBuffer.allocate(BUFFER_SIZE)
        }

        // Splits the packed string data into length-prefixed chunks and unmasks each of them.
        private fun unpackStrings(): Array<String?> {
            // Reads chunks whose length is the character right after the previous chunk, unmasks
            // each one, and stores it at the next table index; a second pass repeats this with
            // another mask before the loop stops.
            val strings = arrayOfNulls<String>(40)
            var count = 0
            var data = ""
            var chunkLength = 8
            var mask = 83
            var position = -1
            var lastSegment = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    chars[index] = (chars[index].code xor (mask xor segmentKey(index % 7))).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < data.length) {
                    chunkLength = data[position].code
                    continue
                }
                if (lastSegment) {
                    break
                }
                // the second segment is unmasked with another value
                data = ""
                chunkLength = 42
                mask = 93
                position = -1
                lastSegment = true
            }
            return strings
        }

        /**
         * Gives the per-position value mixed into the mask, cycling every 7 characters through the
         * index passed in.
         */
        private fun segmentKey(position: Int): Int = when (position) {
            0 -> 91
            1 -> 123
            2 -> 38
            3 -> 86
            4 -> 86
            5 -> 23
            else -> 55
        }

        // Decodes an entry of the packed string table once and caches it.
        private fun decodeString(id: Int, key: Int, seed: Int): String {
            // The slot comes only from id and seed; key only affects how characters are unmasked,
            // so a later call for the same slot returns the cached string whatever key it passes.
            val slot = (id xor seed xor 0xffff8070.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                val shift = when (chars[0].code and 0xff) {
                    0 -> 110; 1 -> 118; 2 -> 77; 3 -> 179; 4 -> 113; 5 -> 120; 6 -> 163; 7 -> 180
                    8 -> 106; 9 -> 67; 10 -> 134; 11 -> 48; 12 -> 167; 13 -> 222; 14 -> 162; 15 -> 160
                    16 -> 240; 17 -> 19; 18 -> 223; 19 -> 75; 20 -> 55; 21 -> 182; 22 -> 171; 23 -> 184
                    24 -> 220; 25 -> 122; 26 -> 199; 27 -> 29; 28 -> 14; 29 -> 146; 30 -> 1; 31 -> 135
                    32 -> 121; 33 -> 125; 34 -> 57; 35 -> 117; 36 -> 155; 37 -> 198; 38 -> 34; 39 -> 36
                    40 -> 152; 41 -> 196; 42 -> 211; 43 -> 58; 44 -> 159; 45 -> 183; 46 -> 218; 47 -> 92
                    48 -> 170; 49 -> 244; 50 -> 151; 51 -> 192; 52 -> 37; 53 -> 9; 54 -> 105; 55 -> 71
                    56 -> 104; 57 -> 13; 58 -> 50; 59 -> 178; 60 -> 16; 61 -> 142; 62 -> 181; 63 -> 253
                    64 -> 89; 65 -> 7; 66 -> 242; 67 -> 86; 68 -> 80; 69 -> 11; 70 -> 0; 71 -> 235
                    72 -> 39; 73 -> 123; 74 -> 190; 75 -> 24; 76 -> 153; 77 -> 21; 78 -> 6; 79 -> 41
                    80 -> 31; 81 -> 78; 82 -> 94; 83 -> 193; 84 -> 201; 85 -> 93; 86 -> 191; 87 -> 216
                    88 -> 138; 89 -> 254; 90 -> 185; 91 -> 251; 92 -> 215; 93 -> 8; 94 -> 221; 95 -> 97
                    96 -> 44; 97 -> 85; 98 -> 147; 99 -> 188; 100 -> 239; 101 -> 212; 102 -> 4; 103 -> 99
                    104 -> 226; 105 -> 204; 106 -> 129; 107 -> 233; 108 -> 130; 109 -> 52; 110 -> 12; 111 -> 219
                    112 -> 228; 113 -> 150; 114 -> 17; 115 -> 28; 116 -> 172; 117 -> 56; 118 -> 43; 119 -> 90
                    120 -> 51; 121 -> 255; 122 -> 114; 123 -> 30; 124 -> 65; 125 -> 91; 126 -> 10; 127 -> 143
                    128 -> 102; 129 -> 49; 130 -> 109; 131 -> 38; 132 -> 161; 133 -> 61; 134 -> 189; 135 -> 208
                    136 -> 15; 137 -> 115; 138 -> 174; 139 -> 63; 140 -> 127; 141 -> 206; 142 -> 207; 143 -> 95
                    144 -> 46; 145 -> 20; 146 -> 101; 147 -> 245; 148 -> 103; 149 -> 119; 150 -> 70; 151 -> 164
                    152 -> 59; 153 -> 128; 154 -> 111; 155 -> 248; 156 -> 100; 157 -> 229; 158 -> 200; 159 -> 68
                    160 -> 83; 161 -> 116; 162 -> 209; 163 -> 69; 164 -> 168; 165 -> 72; 166 -> 35; 167 -> 2
                    168 -> 252; 169 -> 79; 170 -> 18; 171 -> 62; 172 -> 197; 173 -> 112; 174 -> 187; 175 -> 40
                    176 -> 230; 177 -> 98; 178 -> 176; 179 -> 157; 180 -> 148; 181 -> 26; 182 -> 131; 183 -> 250
                    184 -> 64; 185 -> 249; 186 -> 225; 187 -> 88; 188 -> 247; 189 -> 33; 190 -> 25; 191 -> 139
                    192 -> 96; 193 -> 32; 194 -> 224; 195 -> 166; 196 -> 107; 197 -> 154; 198 -> 87; 199 -> 144
                    200 -> 237; 201 -> 5; 202 -> 124; 203 -> 23; 204 -> 241; 205 -> 82; 206 -> 213; 207 -> 175
                    208 -> 141; 209 -> 45; 210 -> 186; 211 -> 243; 212 -> 66; 213 -> 140; 214 -> 133; 215 -> 108
                    216 -> 205; 217 -> 234; 218 -> 173; 219 -> 227; 220 -> 84; 221 -> 232; 222 -> 238; 223 -> 22
                    224 -> 214; 225 -> 195; 226 -> 210; 227 -> 73; 228 -> 81; 229 -> 217; 230 -> 246; 231 -> 231
                    232 -> 126; 233 -> 194; 234 -> 236; 235 -> 60; 236 -> 132; 237 -> 156; 238 -> 203; 239 -> 145
                    240 -> 202; 241 -> 177; 242 -> 27; 243 -> 54; 244 -> 158; 245 -> 53; 246 -> 169; 247 -> 74
                    248 -> 137; 249 -> 149; 250 -> 3; 251 -> 42; 252 -> 76; 253 -> 165; 254 -> 136
                    else -> 47
                }
                // Two running keys start from the low and second-lowest byte of key xor seed, each
                // lowered by the table value chosen by the first character, and wrapped into
                // 0..255.
                val mixed = key xor seed
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys; after each character, its key is
                // rotated right by 3 within 8 bits and xored with the character just decoded, so
                // every output depends on all earlier ones in its lane.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and cached, so each slot is decoded at most once per process.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }

    /**
     * Every log line and error message from this instance starts with this prefix.
     */
    private val name = decodeString(-1555407690 + 13844, -1555407690 + 17636, 1555370681) + name + ""

    /**
     * Frames reach subscribers through a shared flow created with default settings (no replay, no
     * buffer). An emit waits for current collectors and is dropped when none exist.
     */
    private val frameFlow = FlowChannel<Frame>(
        decodeString(-1555407690 + 13847, 1555407690 - 19086, 1555370681),
        MutableSharedFlow()
    )
    /**
     * Unbounded, so the reader coroutine never suspends on a full queue. Frames stay here until
     * receive() or the close() pump consumes them.
     */
    internal val frameSendChannel = SendChannel2<Frame>(
        decodeString(-1555407690 + 13846, 1555407690 - 32868, 1555370681),
        Channel(Channel.UNLIMITED)
    )

    /**
     * Errors reach subscribers here under the same no-replay rules as frames.
     */
    private val errorFlow = FlowChannel<Throwable>(
        decodeString(-1555407690 + 13849, 1555407690 - 11054, 1555370681),
        MutableSharedFlow()
    )
    /**
     * Holds at most the one exception the reader coroutine forwards before it stops.
     */
    internal val errorSendChannel = SendChannel2<Throwable>(
        decodeString(-1555407690 + 13848, -1555407690 + 23890, 1555370681),
        Channel(Channel.UNLIMITED)
    )

    private val lifetime: Lifetime = lifetime

    /**
     * Both callbacks run when the reader's finally block closes the channels; they only log the
     * close cause.
     */
    init {
        frameSendChannel.channel().invokeOnClose { logError(it) }
        errorSendChannel.channel().invokeOnClose { logClose(it) }
    }

    override fun getName(): String = name

    /**
     * Set by close(). Once true, the pumps own the frame channel, receive() is refused, and late
     * subscribers are warned.
     */
    private val connected = AtomicBoolean(false)
    private fun isConnected(): Boolean = connected.get()
    /**
     * Set by start(), so the reader is launched at most once; receive() requires this to be true.
     */
    private val closed = AtomicBoolean(false)
    private fun isClosed(): Boolean = closed.get()

    /**
     * Only frames passing `filter` reach `handler`. Delivery begins once close() has started the
     * pump.
     */
    override fun subscribeFrames(lifetime: Lifetime, filter: ((Frame) -> Boolean), handler: ((Frame) -> Unit)) =
        forwardFlow(lifetime, frameFlow, filter, handler)

    override fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit) =
        forwardFlow(lifetime, errorFlow, handler = handler)

    /**
     * Only the first call starts the pumps; any later call logs a warning and returns.
     */
    override fun close() {
        if (!connected.compareAndSet(false, true)) {
            LOG.warn(name + decodeString(2142863430 + 10785, 2142863430 + 30270, -2142885370))
            return
        }
        // From here on, queued frames and errors flow to subscribers; anything emitted before a
        // subscriber collects is lost to it.
        pumpChannel(frameSendChannel, frameFlow)
        pumpChannel(errorSendChannel, errorFlow)
    }

    @Throws(UnexpectedFrameException::class)
    override suspend fun receive(): Ack {
        // Requires start() to have run, or the frame channel would never be fed.
        check(isClosed()) { decodeString(2034992820 - 47158, 2034992820 - 50261, -2034938340) }
        // Refused once close() has started the pump, which consumes the same frame channel.
        check(!isConnected()) { decodeString(2034992820 - 47157, -2034992820 + 60246, -2034938340) }
        // Suspends until the reader queues a frame. If the channel is already closed and empty,
        // this throws instead.
        val frame = frameSendChannel.channel().receive()
        if (frame is Ack) {
            if (LOG.isTraceEnabled) {
                LOG.trace(name + decodeString(2034992820 - 47164, 2034992820 - 65352, -2034938340) + frame)
            }
            return frame
        }
        // Continuation signals are skipped by receiving again; a long run of them deepens the
        // recursion by one call each.
        if (frame is ContinuationSignal) {
            return receive()
        }
        // Any other frame type ends the receive with an exception naming the expected Ack type.
        throw UnexpectedFrameException(Ack::class.java, frame)
    }

    /**
     * Writes on the caller's thread with blocking channel I/O and does not go through the
     * coroutines.
     */
    override fun send(frame: Frame) {
        val buffer = frame.toBuffer()
        buffer.rewind()

        val messageSize = buffer.remaining()
        val bufferSize = HEADER_SIZE + messageSize

        if (LOG.isTraceEnabled) {
            LOG.trace(
                name + decodeString(-1299296910 - 8595, -1299296910 - 14974, 1299295142) + messageSize +
                    decodeString(-1299296910 - 8598, -1299296910 - 18461, 1299295142)
            )
        }

        // Example: a 10-byte payload needs 14 bytes and uses a slice of this thread's buffer
        // limited to 14. A 70000-byte payload gets its own 70004-byte buffer.
        val outputBuffer = if (bufferSize > BUFFER_SIZE)
            ByteBuffer.allocate(bufferSize)
        else
            writeBuffers.get().slice().also { it.limit(bufferSize) }

        // The length prefix counts only the payload, not the 4 header bytes.
        outputBuffer.putInt(messageSize)
        outputBuffer.put(buffer)
        outputBuffer.rewind()

        // The frame is already encoded when a closed channel is found; it is dropped with only a
        // trace log.
        if (!channel.isOpen) {
            if (LOG.isTraceEnabled) {
                LOG.trace(name + decodeString(-1299296910 - 8597, -1299296910 - 6672, 1299295142))
            }
            return
        }

        // A partial write makes writeAll return false, and check turns that into an
        // IllegalStateException.
        val result = channel.writeAll(outputBuffer)
        check(result) { name + decodeString(-1299296910 - 8600, -1299296910 + 8024, 1299295142) }
    }

    /**
     * Fails fast on a closed channel; a second start() only logs and returns.
     */
    override fun start() {
        if (LOG.isDebugEnabled) {
            LOG.debug(name + decodeString(52296930 + 56803, -52296930 - 34625, -52340061))
        }

        if (!channel.isOpen) {
            error(name + decodeString(52296930 + 56802, 52296930 + 37455, -52340061) + channel + "")
        }

        if (!closed.compareAndSet(false, true)) {
            LOG.info(name + decodeString(52296930 + 56809, 52296930 + 55858, -52340061))
            return
        }

        // Reads until readFrame returns null or the channel closes, forwarding each frame in
        // order.
        lifetime.launch(Dispatchers.IO) {
            try {
                while (channel.isOpen) {
                    val frame = readFrame() ?: break
                    sendFrame(frame)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure, including the size checks in readFrame, is queued as one
                // error, and reading stops.
                sendError(e)
            } finally {
                // Closing both channels on every exit lets receive() and the pumps finish instead
                // of waiting forever.
                frameSendChannel.channel().close()
                errorSendChannel.channel().close()
            }
        }
    }

    /**
     * Returns null when the channel is closed or the header cannot be read in full. Returns a
     * decoded frame otherwise, and throws on a bad length or a short body.
     */
    internal fun readFrame(): Frame? {
        val buffer = readBuffers.get()
        buffer.rewind()

        // The header is read into a 4-byte view at the start of the thread's buffer.
        val headerBuffer = buffer.slice()
        headerBuffer.limit(HEADER_SIZE)

        if (!channel.isOpen) {
            LOG.warn(name + decodeString(-1442163210 + 24754, 1442163210 - 14931, 1442133697))
            return null
        }

        if (!channel.readAll(headerBuffer)) {
            LOG.warn(name + decodeString(-1442163210 + 24757, 1442163210 - 30865, 1442133697))
            return null
        }

        // Rewinds to read back the Int just filled through the slice.
        buffer.rewind()
        val messageSize = buffer.getInt()
        // Negative lengths are rejected with an IllegalStateException.
        if (messageSize < ZERO) {
            error(name + decodeString(-1442163210 + 24756, 1442163210 - 39505, 1442133697) + messageSize)
        }

        if (messageSize > MAX_FRAME_SIZE) {
            error(
                name + decodeString(-1442163210 + 24759, 1442163210 - 24096, 1442133697) + messageSize +
                    decodeString(-1442163210 + 24758, 1442163210 - 28054, 1442133697)
            )
        }

        // A payload of up to 65536 bytes overwrites the same buffer from index 0, which is fine
        // because the length was already taken out of the header.
        val messageBuffer = if (messageSize <= BUFFER_SIZE) {
            buffer.rewind()
            buffer
        } else {
            ByteBuffer.allocate(messageSize)
        }

        // The limit makes readAll stop exactly at the frame boundary, so bytes of the next frame
        // stay in the channel.
        val tailBuffer = messageBuffer.slice()
        tailBuffer.limit(messageSize)

        val result = channel.readAll(tailBuffer)
        check(result) { name + decodeString(-1442163210 + 24760, -1442163210 + 17139, 1442133697) + messageSize }

        messageBuffer.rewind()
        // FrameCodec receives a view of exactly messageSize bytes, never the rest of the 64 KiB
        // buffer.
        val frameBuffer = messageBuffer.slice()
        frameBuffer.limit(messageSize)

        val frame = FrameCodec.decode(frameBuffer)

        if (LOG.isTraceEnabled) {
            LOG.trace(name + decodeString(-1442163210 + 24731, -1442163210 + 29305, 1442133697) + frame + "")
        }

        return frame
    }

    internal suspend fun sendFrame(frame: Frame) {
        sendToChannel(frameSendChannel, frame)
    }

    internal suspend fun sendError(error: Throwable) {
        sendToChannel(errorSendChannel, error)
    }

    /**
     * Both channels are unbounded, so this send only suspends or fails if the channel is closed.
     */
    private suspend fun <T> sendToChannel(channel: SendChannel2<T>, entry: T) {
        if (LOG.isTraceEnabled) {
            LOG.trace(
                name + decodeString(1339273260 - 14673, -1339273260 + 42055, -1339230582) + channel.name() +
                    decodeString(1339273260 - 14676, 1339273260 - 36312, -1339230582) + entry
            )
        }
        // Throws if the reader's finally block has already closed the channel.
        channel.channel().send(entry)
    }

    private fun <T> forwardFlow(
        lifetime: Lifetime,
        flow: FlowChannel<T>,
        filter: ((T) -> Boolean) = { true },
        handler: ((T) -> Unit)
    ) {
        if (LOG.isDebugEnabled) {
            LOG.debug(decodeString(-295956060 - 5750, 295956060 + 10919, 295992189) + flow.name())
        }

        // Subscribing after close() still works, but frames already pumped are not replayed, hence
        // the warning.
        if (isConnected()) {
            LOG.warn(name + decodeString(-295956060 - 5755, 295956060 + 13176, 295992189))
        }

        // Collection lasts until the subscriber's lifetime ends; the handler runs on an IO
        // dispatcher thread.
        lifetime.launch(Dispatchers.IO) {
            flow.flow().collect {
                if (filter(it)) {
                    handler(it)
                }
            }
        }
    }

    /**
     * consumeEach drains the channel until it is closed, then cancels it. Each emit waits for
     * current collectors, so a slow handler slows the pump.
     */
    private fun <T> pumpChannel(channel: SendChannel2<T>, flow: FlowChannel<T>) {
        lifetime.launch(Dispatchers.IO) {
            channel.channel().consumeEach { flow.flow().emit(it) }
        }
    }

    /**
     * Called with the frame channel's close cause, null when the reader closed it normally.
     */
    private fun logError(e: Throwable?) {
        if (LOG.isDebugEnabled) {
            LOG.debug(name + decodeString(425060010 - 56538, -425060010 + 49816, -425031291) + e)
        }
    }

    /**
     * Called with the error channel's close cause, null when the reader closed it normally.
     */
    private fun logClose(e: Throwable?) {
        if (LOG.isDebugEnabled) {
            LOG.debug(name + decodeString(-1047773580 + 47384, 1047773580 - 31712, 1047754714) + e)
        }
    }
}
