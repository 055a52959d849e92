/*
 * Tracks a connection's state as a small state machine driven by two coroutines started in the
 * constructor. setState only queues a requested state on a private flow. One collector checks each
 * request against a fixed transition table, using the latest applied state, and publishes the
 * accepted ones on the protected flow. A second collector hands every published state to the
 * subclass's handleState. The companion holds the fragments used in log and exception texts,
 * rebuilt lazily by decode and cached per slot.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * ConnectionStateManager is responsible for managing the state transitions of a connection.
 */
abstract class ConnectionStateManager(protected val scope: CoroutineScope) {
    /**
     * Access to the mutable state flow, to be used by its children.
     */
    protected val mutableStateFlow: MutableSharedFlow<ConnectionStateKind> = MutableSharedFlow<ConnectionStateKind>(
        replay = REPLAY_COUNT,
        extraBufferCapacity = BUFFER_CAPACITY,
    ).apply {
        // With replay 1 and no subscribers yet, tryEmit succeeds and leaves the initial state as
        // the replay cache. So getCurrentState and every new subscriber see NotConnected until a
        // first transition is accepted.
        tryEmit(initialState)
    }
    /**
     * Holds requested, not yet validated, states. It uses the same replay and buffer sizes as the
     * published flow.
     */
    private val stateEvents = MutableSharedFlow<ConnectionStateKind>(
        replay = REPLAY_COUNT,
        extraBufferCapacity = BUFFER_CAPACITY,
    )

    /**
     * Both flows are declared above this block, so they are initialised before it runs. The
     * coroutines call the abstract handleState and logPrefix. If the scope's dispatcher starts
     * coroutines at once, those calls can run before a subclass's own initializers.
     */
    init {
        // Requested states are applied only when the transition from the current state is allowed
        scope.launch {
            // Requests are handled one at a time in this single coroutine, so the check and the
            // emit for one request never interleave with another. An IllegalStateException from
            // the transition table propagates out of collect and ends this coroutine. After that,
            // later requests are no longer applied.
            stateEvents.collect { newState ->
                if (isTransitionAllowed(getCurrentState(), newState)) {
                    // Updates the replay cache that getCurrentState reads, so the next request is
                    // checked against this state. Emit can suspend while the ten-slot buffer is
                    // full and the handling collector is behind.
                    mutableStateFlow.emit(newState)
                }
            }
        }
        // Subscribes after the initial tryEmit, so its first value is the replayed current state.
        // A state that was replaced before this subscription is never handled, only the latest
        // one.
        scope.launch {
            // States are handled in order, one at a time. A slow handleState therefore holds back
            // the handling of every later state.
            mutableStateFlow.collect { currentState ->
                try {
                    // Any exception handleState throws stays inside this loop, so one failing
                    // state does not stop handling of the next.
                    handleState(currentState)
                }
                catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope still stops this collector instead of
                    // being logged as an error.
                    throw e
                }
                catch (e: Throwable) {
                    // Other failures are logged and collection continues with the next state.
                    logger.error(e)
                }
            }
        }
    }

    /**
     * Prefix for the log messages of this manager.
     */
    abstract val logPrefix: String

    /**
     * Forces the exit of the state manager.
     */
    abstract suspend fun exit(exitCode: Int, message: String?)

    /**
     * To be implemented to handle the current state.
     */
    abstract suspend fun handleState(state: ConnectionStateKind)

    /**
     * Read-only view of the state flow.
     */
    val stateFlow: SharedFlow<ConnectionStateKind>
        get() = this.mutableStateFlow.asSharedFlow()

    /**
     * Requests a transition to [state].
     */
    suspend fun setState(state: ConnectionStateKind) {
        // The lambda is evaluated only when debug logging is on, so decode runs only then. The
        // message is the prefix, a decoded fragment and the requested state.
        logger.debug { logPrefix + decode(-18874080 - 6456, -18874080 - 7318, 11038084833235L.toInt()) + state }
        // Returns once the request is buffered, not once it is applied. A rejected request is
        // dropped without any signal to the caller. Before the checking collector subscribes, only
        // the last request stays in the replay cache.
        stateEvents.emit(state)
    }

    /**
     * Returns the current [ConnectionStateKind].
     */
    suspend fun getCurrentState(): ConnectionStateKind = this.mutableStateFlow.first()

    /**
     * Returns whether the transition from [currentValue] to [newValue] is allowed.
     * Forbidden transitions throw, unexpected ones are logged as errors and allowed.
     */
    private fun isTransitionAllowed(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
        // Logs the current and requested states with two decoded fragments, only when debug
        // logging is enabled.
        logger.debug {
            "$logPrefix${decode(-1698405060 - -10438, 1698405060 - 15416, 14553047594554L.toInt())}$currentValue" +
            "${decode(-1698405060 - -10439, -1698405060 - -29817, 14553047594554L.toInt())}$newValue"
        }
        // The outer branch is the current state and the inner one is the request. True applies the
        // request and false drops it silently. logInvalidTransition logs an error and still
        // applies. A request for NotConnected always throws, even from NotConnected itself, while
        // every other same-state request returns false. From Terminated, every other request
        // throws. Example: Connected to Connecting logs an error and is applied, while Connecting
        // to Connected is applied silently. Terminated can be reached from every other state and
        // is logged only from NotConnected.
        return when (currentValue) {
            is ConnectionStateKind.NotConnected -> when (newValue) {
                is ConnectionStateKind.NotConnected -> throwInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Connecting   -> true
                is ConnectionStateKind.Connected    -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Faulted      -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Closed       -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Declined     -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Terminated   -> logInvalidTransition(currentValue, newValue)
            }

            is ConnectionStateKind.Connecting -> when (newValue) {
                is ConnectionStateKind.NotConnected -> throwInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Connecting   -> false
                is ConnectionStateKind.Connected    -> true
                is ConnectionStateKind.Faulted      -> true
                is ConnectionStateKind.Closed       -> true
                is ConnectionStateKind.Declined     -> true
                is ConnectionStateKind.Terminated   -> true
            }

            is ConnectionStateKind.Connected -> when (newValue) {
                is ConnectionStateKind.NotConnected -> throwInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Connecting   -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Connected    -> false
                is ConnectionStateKind.Faulted      -> true
                is ConnectionStateKind.Closed       -> true
                is ConnectionStateKind.Declined     -> true
                is ConnectionStateKind.Terminated   -> true
            }

            is ConnectionStateKind.Faulted -> when (newValue) {
                is ConnectionStateKind.NotConnected -> throwInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Connecting   -> true
                is ConnectionStateKind.Connected    -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Faulted      -> false
                is ConnectionStateKind.Closed       -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Declined     -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Terminated   -> true
            }

            is ConnectionStateKind.Closed -> when (newValue) {
                is ConnectionStateKind.NotConnected -> throwInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Connecting   -> true
                is ConnectionStateKind.Connected    -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Faulted      -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Closed       -> false
                is ConnectionStateKind.Declined     -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Terminated   -> true
            }

            is ConnectionStateKind.Declined -> when (newValue) {
                is ConnectionStateKind.NotConnected -> throwInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Connecting   -> true
                is ConnectionStateKind.Connected    -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Faulted      -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Closed       -> logInvalidTransition(currentValue, newValue)
                is ConnectionStateKind.Declined     -> false
                is ConnectionStateKind.Terminated   -> true
            }

            is ConnectionStateKind.Terminated -> when (newValue) {
                is ConnectionStateKind.NotConnected -> throwTerminatedTransition(currentValue, newValue)
                is ConnectionStateKind.Connecting   -> throwTerminatedTransition(currentValue, newValue)
                is ConnectionStateKind.Connected    -> throwTerminatedTransition(currentValue, newValue)
                is ConnectionStateKind.Faulted      -> throwTerminatedTransition(currentValue, newValue)
                is ConnectionStateKind.Closed       -> throwTerminatedTransition(currentValue, newValue)
                is ConnectionStateKind.Declined     -> throwTerminatedTransition(currentValue, newValue)
                is ConnectionStateKind.Terminated   -> false
            }
        }
    }

    /**
     * Accepts only a NotConnected request, matching the column where the table uses it. The
     * Nothing return lets the call stand in a Boolean branch.
     */
    private fun throwInvalidTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind.NotConnected): Nothing {
        // The message joins two decoded fragments with the current and requested states.
        throw IllegalStateException(
            "${decode(800837700 - 6928, -800837700 - -1232, 9744479964426L.toInt())}$currentState" +
            "${decode(800837700 - 6927, -800837700 - -19680, 9744479964426L.toInt())}$newState"
        )
    }

    /**
     * Marks transitions that are unexpected but tolerated, such as reconnecting from Connected.
     */
    private fun logInvalidTransition(currentState: ConnectionStateKind, newState: ConnectionStateKind): Boolean {
        // Logged at error level, so it is reported even though the transition proceeds.
        logger.error(
            "${decode(103152090 + 7505, -103152090 - 1940, 95026048266007L.toInt())}$currentState" +
            "${decode(103152090 + 7502, -103152090 - 10149, 95026048266007L.toInt())}$newState"
        )
        // Returning true means the caller applies the requested state after the log.
        return true
    }

    /**
     * Accepts only a Terminated current state. It is used for every request that tries to leave
     * Terminated.
     */
    private fun throwTerminatedTransition(currentState: ConnectionStateKind.Terminated, newState: ConnectionStateKind): Nothing {
        // Builds its message the same way as throwInvalidTransition, from two decoded fragments
        // and both states.
        throw IllegalStateException(
            "${decode(4718520 - (-23871).toChar().code, -4718520 - -((-2594).toChar().code), 113150908736714L.toInt())}$currentState" +
            "${decode(4718520 - (-23869).toChar().code, -4718520 - -((-27372).toChar().code), 113150908736714L.toInt())}$newState"
        )
    }

    /**
     * The fragment tables are shared by all instances. Each slot is filled once when the companion
     * is initialised and is decoded on first use.
     */
    companion object {
        /**
         * Encoded message fragments, unpacked from two blobs of length-prefixed chunks.
         */
        private val encodedStrings: Array<String?> = arrayOfNulls<String>(9).also { strings ->
            val count = unpackBlob("", '\u000e', 66, strings, 0)
            // The second blob fills the slots that come after the first one's, starting at the
            // count it returned. Together the two must stay within the nine slots.
            unpackBlob("", '"', 51, strings, count)
        }

        /**
         * Cache of the already decoded message fragments.
         */
        private val decodedStrings: Array<String?> = arrayOfNulls(9)

        /**
         * Shared by every instance. Subclasses tell their messages apart only through logPrefix.
         */
        private val logger = Logger.getInstance(Companion::class.java)

        /**
         * Initial state of the state machine.
         */
        private val initialState: ConnectionStateKind = ConnectionStateKind.NotConnected

        /**
         * Buffer capacity and replay count for the state flows.
         */
        private const val REPLAY_COUNT = 1
        /**
         * Beyond the single replayed state, up to ten more can wait for slow subscribers before
         * emit suspends.
         */
        private const val BUFFER_CAPACITY = 10

        /**
         * Reads a blob made of chunks. The first chunk's length is passed in, and every later
         * chunk is preceded by one character holding its length. Position starts at -1 so the
         * increment at the top of the loop lands on the first chunk's start, and later on the
         * character after each length character. It returns the next free slot in target.
         */
        private fun unpackBlob(blob: String, firstLength: Char, key: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength.code
            var position = -1
            while (true) {
                position++
                val chars = blob.substring(position, position + length).toCharArray()
                var i = 0
                do {
                    // The mask for each character comes from its index modulo 7, so it cycles
                    // every seven characters and restarts with each chunk.
                    chars[i] = (chars[i].code xor (key xor chunkMask(i % 7))).toChar()
                    i++
                } while (i < chars.size)
                // Interned so that equal fragments share one String instance.
                target[count++] = String(chars).intern()
                // Moves to the length character of the next chunk. If that lies at or past the end
                // of the blob, every chunk has been read.
                position += length
                if (position >= blob.length) {
                    return count
                }
                length = blob[position].code
            }
        }

        /**
         * Gives the per-index mask for the seven positions of a chunk. Any slot outside 0 to 5
         * falls to the last value.
         */
        private fun chunkMask(slot: Int): Int = when (slot) {
            0 -> 28
            1 -> 73
            2 -> 122
            3 -> 103
            4 -> 125
            5 -> 5
            else -> 9
        }

        /**
         * Decodes the message fragment selected by [selector] and [salt], caching the result.
         */
        private fun decode(selector: Int, seed: Int, salt: Int): String {
            // The low 16 bits of the mixed selector and salt pick a slot. It must land inside the
            // nine-slot tables.
            val index = (selector xor salt xor 0xfffff83a.toInt()) and 0xffff
            // A slot is decoded once; later calls return the cached string.
            decodedStrings[index]?.let { return it }
            // The slot must have been filled by unpackBlob.
            val chars = encodedStrings[index]!!.toCharArray()
            // The low byte of the first stored character picks a shift through keyShift, which
            // lowers both starting keys.
            val shift = keyShift(chars[0].code and 0xff)
            // The low byte of seed xor salt seeds the key for even positions, and the second byte
            // seeds the key for odd positions.
            val mixed = seed xor salt
            var evenKey = (mixed and 0xff) - shift
            // Wraps a negative result back into 0 to 255, so for example 10 minus 30 becomes 236.
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions each use their own running key.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // After each character, the key is rotated right by 3 within 8 bits and mixed
                    // with the decoded character. Example: a key of 1 rotates to 32 before the
                    // mix. Each output therefore depends on all earlier characters of the same
                    // parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                }
                else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The decoded text is interned and stored, so later calls skip the work.
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }

        /**
         * Maps the masked first byte to the shift used in decode. Inputs are limited to 0 to 255,
         * so the else branch covers only 255.
         */
        private fun keyShift(value: Int): Int = when (value) {
            0 -> 144; 1 -> 116; 2 -> 22; 3 -> 51; 4 -> 35; 5 -> 182; 6 -> 107; 7 -> 113; 8 -> 38; 9 -> 125
            10 -> 111; 11 -> 146; 12 -> 235; 13 -> 39; 14 -> 216; 15 -> 85; 16 -> 192; 17 -> 165; 18 -> 223; 19 -> 210
            20 -> 94; 21 -> 106; 22 -> 143; 23 -> 156; 24 -> 74; 25 -> 135; 26 -> 204; 27 -> 191; 28 -> 236; 29 -> 60
            30 -> 3; 31 -> 23; 32 -> 189; 33 -> 108; 34 -> 100; 35 -> 172; 36 -> 19; 37 -> 117; 38 -> 54; 39 -> 121
            40 -> 50; 41 -> 159; 42 -> 160; 43 -> 132; 44 -> 32; 45 -> 26; 46 -> 84; 47 -> 199; 48 -> 31; 49 -> 218
            50 -> 213; 51 -> 97; 52 -> 220; 53 -> 92; 54 -> 155; 55 -> 181; 56 -> 27; 57 -> 130; 58 -> 175; 59 -> 109
            60 -> 145; 61 -> 211; 62 -> 142; 63 -> 56; 64 -> 242; 65 -> 78; 66 -> 148; 67 -> 67; 68 -> 167; 69 -> 20
            70 -> 158; 71 -> 140; 72 -> 81; 73 -> 212; 74 -> 246; 75 -> 164; 76 -> 6; 77 -> 214; 78 -> 24; 79 -> 253
            80 -> 241; 81 -> 200; 82 -> 250; 83 -> 166; 84 -> 63; 85 -> 234; 86 -> 150; 87 -> 58; 88 -> 186; 89 -> 249
            90 -> 120; 91 -> 174; 92 -> 209; 93 -> 152; 94 -> 228; 95 -> 222; 96 -> 72; 97 -> 104; 98 -> 118; 99 -> 9
            100 -> 157; 101 -> 21; 102 -> 101; 103 -> 237; 104 -> 185; 105 -> 112; 106 -> 126; 107 -> 128; 108 -> 127; 109 -> 66
            110 -> 154; 111 -> 65; 112 -> 11; 113 -> 170; 114 -> 208; 115 -> 201; 116 -> 15; 117 -> 207; 118 -> 247; 119 -> 88
            120 -> 194; 121 -> 102; 122 -> 251; 123 -> 105; 124 -> 138; 125 -> 162; 126 -> 103; 127 -> 177; 128 -> 136; 129 -> 153
            130 -> 29; 131 -> 198; 132 -> 37; 133 -> 205; 134 -> 137; 135 -> 229; 136 -> 124; 137 -> 2; 138 -> 151; 139 -> 46
            140 -> 179; 141 -> 255; 142 -> 147; 143 -> 230; 144 -> 225; 145 -> 195; 146 -> 4; 147 -> 248; 148 -> 64; 149 -> 169
            150 -> 196; 151 -> 96; 152 -> 13; 153 -> 8; 154 -> 215; 155 -> 99; 156 -> 73; 157 -> 34; 158 -> 52; 159 -> 42
            160 -> 80; 161 -> 206; 162 -> 119; 163 -> 226; 164 -> 17; 165 -> 239; 166 -> 87; 167 -> 40; 168 -> 193; 169 -> 45
            170 -> 141; 171 -> 82; 172 -> 77; 173 -> 48; 174 -> 76; 175 -> 133; 176 -> 254; 177 -> 7; 178 -> 131; 179 -> 71
            180 -> 18; 181 -> 44; 182 -> 122; 183 -> 0; 184 -> 47; 185 -> 114; 186 -> 238; 187 -> 41; 188 -> 110; 189 -> 244
            190 -> 1; 191 -> 233; 192 -> 227; 193 -> 36; 194 -> 53; 195 -> 139; 196 -> 75; 197 -> 149; 198 -> 115; 199 -> 184
            200 -> 91; 201 -> 168; 202 -> 202; 203 -> 231; 204 -> 59; 205 -> 90; 206 -> 187; 207 -> 98; 208 -> 197; 209 -> 70
            210 -> 188; 211 -> 183; 212 -> 68; 213 -> 245; 214 -> 93; 215 -> 180; 216 -> 123; 217 -> 243; 218 -> 55; 219 -> 240
            220 -> 86; 221 -> 219; 222 -> 16; 223 -> 14; 224 -> 5; 225 -> 62; 226 -> 89; 227 -> 161; 228 -> 252; 229 -> 69
            230 -> 57; 231 -> 178; 232 -> 12; 233 -> 217; 234 -> 28; 235 -> 224; 236 -> 83; 237 -> 43; 238 -> 232; 239 -> 203
            240 -> 61; 241 -> 163; 242 -> 221; 243 -> 49; 244 -> 190; 245 -> 79; 246 -> 176; 247 -> 95; 248 -> 129; 249 -> 33
            250 -> 25; 251 -> 173; 252 -> 171; 253 -> 134; 254 -> 10
            else -> 30
        }
    }
}
