/*
 * Represents a named client endpoint that, once started, keeps a session fingerprint on disk in
 * step with a connection info flow. start passes the URI to an outside call and launches
 * applyUserSettings. That stores the user name and enters connectAndTrace, an endless loop that
 * opens a telemetry span for each attempt and, inside it, collects connection info on the EDT and
 * writes a fingerprint for each value. One exception type ends the loop; the others are logged and
 * the attempt is retried. All log text, span names and the display name come from decodeString,
 * which lazily unmasks entries of a shared companion table and caches them.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.application.EDT
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.A.Y
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.LocalUserSettings
import com.jetbrains.rd.platform.codeWithMe.fingerprint.ClientFingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.host.ClientInfoProvider
import com.jetbrains.thinclient.host.ConnectionInfo
import io.opentelemetry.api.trace.StatusCode
import java.net.URI
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * sessionName becomes the local user name in applyUserSettings; uri is passed on at start and
 * written into every fingerprint.
 */
class ClientSession(private val sessionName: String, private val uri: URI) : NamedEndpoint {
    /**
     * Decoded once, when the instance is built; the companion tables are filled by then, since the
     * companion is set up before any instance member can read it.
     */
    override val displayName: String = run { decodeString(-48758040 - 17197, -48758040 - 7976, 123845333209167L.toInt()) }

    companion object {
        /**
         * Filled once when the companion loads; decodeString reads it by index and never changes
         * it.
         */
        private val encodedStrings = unpackStrings()
        /**
         * Lazy cache parallel to encodedStrings: slot i stays null until decodeString first
         * resolves index i, then holds the result for later calls.
         */
        private val decodedStrings = arrayOfNulls<String>(17)
        private val logger: Logger = logger<Companion>()

        // Encoded string table: two segments of length-prefixed chunks, each chunk masked per character
        private fun unpackStrings(): Array<String?> {
            val result = arrayOfNulls<String>(17)
            // The first segment writes from slot 0 and returns the next free slot; the second
            // segment starts there, so the two share one array without overlap.
            val count = unpackSegment("", 8, 91, result, 0)
            unpackSegment("", 9, 127, result, count)
            return result
        }

        /**
         * Walks data chunk by chunk: firstLength sizes the first chunk and the character right
         * after each chunk sizes the next. Returns start plus the number of chunks written.
         */
        private fun unpackSegment(data: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
            var count = start
            var length = firstLength
            var pos = 0
            while (true) {
                val chars = data.substring(pos, pos + length).toCharArray()
                var j = 0
                do {
                    // Each character is XORed with mask XOR a key chosen by j % 7; for example
                    // with mask 91 and j = 8, j % 7 is 1, so the key is 91 xor 125 = 38.
                    chars[j] = (chars[j].code xor (mask xor chunkKey(j % 7))).toChar()
                    j++
                } while (j < chars.size)
                target[count++] = String(chars).intern()
                pos += length
                // Stops as soon as the end of data is reached, so a chunk ending exactly there is
                // the last one.
                if (pos >= data.length) {
                    return count
                }
                // The character after a chunk holds the length of the next one
                length = data[pos].code
                pos++
            }
        }

        /**
         * Seven keys cycle with the position inside a chunk; after % 7 only position 6 reaches the
         * else branch.
         */
        private fun chunkKey(position: Int): Int = when (position) {
            0 -> 48
            1 -> 125
            2 -> 96
            3 -> 94
            4 -> 38
            5 -> 58
            else -> 79
        }

        // Per-string shift derived from the first encoded character
        private fun shiftFor(value: Int): Int = when (value) {
            0 -> 8
            1 -> 80
            2 -> 108
            3 -> 205
            4 -> 225
            5 -> 123
            6 -> 75
            7 -> 188
            8 -> 185
            9 -> 170
            10 -> 34
            11 -> 14
            12 -> 48
            13 -> 222
            14 -> 218
            15 -> 29
            16 -> 254
            17 -> 187
            18 -> 127
            19 -> 217
            20 -> 69
            21 -> 40
            22 -> 131
            23 -> 178
            24 -> 99
            25 -> 12
            26 -> 87
            27 -> 9
            28 -> 189
            29 -> 195
            30 -> 116
            31 -> 244
            32 -> 164
            33 -> 111
            34 -> 147
            35 -> 247
            36 -> 3
            37 -> 37
            38 -> 0
            39 -> 134
            40 -> 90
            41 -> 59
            42 -> 179
            43 -> 140
            44 -> 167
            45 -> 231
            46 -> 182
            47 -> 175
            48 -> 110
            49 -> 115
            50 -> 204
            51 -> 107
            52 -> 153
            53 -> 163
            54 -> 216
            55 -> 52
            56 -> 245
            57 -> 118
            58 -> 16
            59 -> 35
            60 -> 43
            61 -> 105
            62 -> 150
            63 -> 70
            64 -> 235
            65 -> 192
            66 -> 51
            67 -> 234
            68 -> 224
            69 -> 139
            70 -> 128
            71 -> 186
            72 -> 42
            73 -> 173
            74 -> 214
            75 -> 200
            76 -> 220
            77 -> 91
            78 -> 201
            79 -> 211
            80 -> 78
            81 -> 13
            82 -> 121
            83 -> 210
            84 -> 67
            85 -> 120
            86 -> 165
            87 -> 253
            88 -> 28
            89 -> 109
            90 -> 246
            91 -> 197
            92 -> 237
            93 -> 160
            94 -> 19
            95 -> 171
            96 -> 143
            97 -> 174
            98 -> 135
            99 -> 161
            100 -> 18
            101 -> 104
            102 -> 132
            103 -> 215
            104 -> 130
            105 -> 21
            106 -> 98
            107 -> 4
            108 -> 73
            109 -> 31
            110 -> 212
            111 -> 227
            112 -> 191
            113 -> 133
            114 -> 119
            115 -> 159
            116 -> 49
            117 -> 20
            118 -> 136
            119 -> 126
            120 -> 7
            121 -> 196
            122 -> 154
            123 -> 198
            124 -> 32
            125 -> 24
            126 -> 94
            127 -> 250
            128 -> 172
            129 -> 44
            130 -> 122
            131 -> 62
            132 -> 101
            133 -> 47
            134 -> 93
            135 -> 248
            136 -> 85
            137 -> 169
            138 -> 158
            139 -> 82
            140 -> 112
            141 -> 53
            142 -> 89
            143 -> 239
            144 -> 95
            145 -> 180
            146 -> 56
            147 -> 194
            148 -> 232
            149 -> 38
            150 -> 26
            151 -> 100
            152 -> 155
            153 -> 63
            154 -> 146
            155 -> 36
            156 -> 25
            157 -> 106
            158 -> 6
            159 -> 15
            160 -> 233
            161 -> 54
            162 -> 255
            163 -> 64
            164 -> 243
            165 -> 23
            166 -> 76
            167 -> 242
            168 -> 236
            169 -> 45
            170 -> 124
            171 -> 157
            172 -> 229
            173 -> 168
            174 -> 249
            175 -> 209
            176 -> 83
            177 -> 65
            178 -> 184
            179 -> 240
            180 -> 61
            181 -> 251
            182 -> 137
            183 -> 149
            184 -> 92
            185 -> 55
            186 -> 39
            187 -> 50
            188 -> 79
            189 -> 102
            190 -> 208
            191 -> 176
            192 -> 71
            193 -> 46
            194 -> 138
            195 -> 207
            196 -> 66
            197 -> 202
            198 -> 148
            199 -> 152
            200 -> 226
            201 -> 166
            202 -> 84
            203 -> 17
            204 -> 219
            205 -> 77
            206 -> 81
            207 -> 11
            208 -> 151
            209 -> 30
            210 -> 129
            211 -> 156
            212 -> 74
            213 -> 142
            214 -> 144
            215 -> 221
            216 -> 113
            217 -> 60
            218 -> 141
            219 -> 190
            220 -> 223
            221 -> 58
            222 -> 162
            223 -> 114
            224 -> 230
            225 -> 10
            226 -> 181
            227 -> 228
            228 -> 41
            229 -> 117
            230 -> 213
            231 -> 177
            232 -> 203
            233 -> 68
            234 -> 33
            235 -> 22
            236 -> 238
            237 -> 2
            238 -> 5
            239 -> 125
            240 -> 57
            241 -> 1
            242 -> 27
            243 -> 103
            244 -> 206
            245 -> 183
            246 -> 199
            247 -> 241
            248 -> 145
            249 -> 96
            250 -> 72
            251 -> 86
            252 -> 97
            253 -> 88
            254 -> 193
            else -> 252
        }
    }

    /**
     * Returns as soon as the coroutine is launched. The launched work never finishes normally,
     * because applyUserSettings returns Nothing, so it ends only through an exception or
     * cancellation.
     */
    override suspend fun start() {
        // Runs before the launch, so the URI is handed over before any fingerprint can be written.
        Y.A.h().h(uri)
        Y.A.h().h().launch {
            applyUserSettings(ClientInfoProvider.connectionInfo, sessionName)
        }
    }


    /**
     * The user name is set before the first connection attempt. coroutineScope makes this call
     * wait for the loop and pass on its failure.
     */
    suspend fun applyUserSettings(connectionInfoFlow: StateFlow<ConnectionInfo>, thinClientUserName: String): Nothing {
        LocalUserSettings.setUserName(thinClientUserName)

        coroutineScope {
            connectAndTrace(connectionInfoFlow)
        }
    }

    /**
     * Each pass is one traced attempt. An exception of type G is logged and rethrown, ending the
     * loop; one of type A is logged at info level and the next pass starts; any other
     * non-cancellation Throwable is logged as an error and the loop also continues.
     */
    private suspend fun connectAndTrace(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
        // Called with true once, before the first pass, not on every retry.
        Y.A.h().A(true)
        while (true) {
            // Checked at the top of each pass, so a cancelled job leaves the loop even when the
            // last pass failed with an exception that was only logged.
            coroutineContext.ensureActive()
            try {
                val tracer = TelemetryManager.getTracer(RDCT)
                // The same decoded name is used for the marker span (with a suffix) and for the
                // span that wraps the attempt.
                val spanName = decodeString(-1767741090 + 53327, -1767741090 + 56720, 6058431174239L.toInt())
                // Marker span, ended right away, before each traced attempt
                tracer.spanBuilder(spanName + decodeString(-1767741090 + 53326, -1767741090 + 64685, 6058431174239L.toInt())).startSpan().end()
                val spanBuilder = tracer.spanBuilder(spanName)
                val span = spanBuilder.startSpan()
                try {
                    // makeCurrent makes this span the parent of spans started during collection;
                    // use closes that scope before the finally ends the span.
                    span.makeCurrent().use {
                        awaitOnEdt(connectionInfoFlow)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Any other failure marks the span ERROR and is rethrown to the outer
                    // handlers, which decide whether to retry.
                    span.setStatus(StatusCode.ERROR)
                    throw e
                } finally {
                    // awaitOnEdt never returns, so this runs only when an exception leaves the
                    // block.
                    span.end()
                }
            } catch (e: com.intellij.platform.split.connection.A.h.G) {
                logger.info(decodeString(-1767741090 + 53315, -1767741090 + 38612, 6058431174239L.toInt()) + e.message
                        + decodeString(-1767741090 + 53314, 1767741090 - 57783, 6058431174239L.toInt()))
                throw e
            } catch (e: com.intellij.platform.split.connection.A.h.A) {
                logger.info(decodeString(-1767741090 + 53317, -1767741090 + 41574, 6058431174239L.toInt()) + e.message
                        + decodeString(-1767741090 + 53316, 1767610020 + 63923, 6058431174239L.toInt()))
            } catch (e: CancellationException) {
                // Logged and rethrown, which exits the loop and the launched coroutine.
                logger.info(decodeString(-1767741090 + 53319, -1767741090 + 47383, 6058431174239L.toInt()))
                throw e
            } catch (e: Throwable) {
                // Logged with the stack trace but not rethrown, so the next pass retries at once
                // with no delay.
                logger.error(decodeString(-1767741090 + 53318, 1767741090 - 48553, 6058431174239L.toInt()), e)
            }
        }
    }

    /**
     * Never returns: collecting a StateFlow does not complete, so this suspends until cancellation
     * or an exception. Each write runs on the EDT. The emitted ConnectionInfo is ignored; only the
     * arrival of a new value triggers a write, and StateFlow skips values equal to the current
     * one.
     */
    private suspend fun awaitOnEdt(connectionInfoFlow: StateFlow<ConnectionInfo>): Nothing {
        withContext(Dispatchers.EDT) {
            connectionInfoFlow.collect {
                writeFingerprint(uri)
            }
        }

    }

    /**
     * Builds a fingerprint from uri and the client's fingerprint string and writes it as the
     * session fingerprint, using a new manager on each call.
     */
    private fun writeFingerprint(uri: URI) {
        // runCatching catches every Throwable here, cancellation included, so a failing
        // getFingerprint never stops collection; a decoded fallback string takes its place.
        val fingerprintResult = runCatching {
            ClientInfoProvider.getFingerprint()
        }

        val fingerprintString = fingerprintResult.getOrElse { decodeString(1282913160 - 33163, -1282913160 + 26512, 89654430227972L.toInt()) }
        val fingerprint = ClientFingerprint.from(uri, fingerprintString)
        val fingerprintManager = FingerprintJsonManager()
        fingerprintManager.writeSessionFingerprint(fingerprint)
    }

    /**
     * Resolves a table index from state, inc and a fixed mask, keeping the low 16 bits; the index
     * must fall within the 17 slots. tag and inc then seed two 8-bit keys, each lowered by a shift
     * looked up from the first encoded character.
     */
    private fun decodeString(state: Int, tag: Int, inc: Int): String = run {
        val index = (state xor inc xor 0x6FF6) and 0xFFFF

        if (decodedStrings[index] == null) {
            val chars = encodedStrings[index]!!.toCharArray()
            val shift = shiftFor(chars[0].code and 0xFF)

            // Wraps a result below zero back into 0..255: for example a low byte of 16 and a shift
            // of 32 give -16, which becomes 240.
            var x = ((tag xor inc) and 0xFF) - shift
            if (x < 0) x += 256
            var y = (((tag xor inc) and 0xFFFF) ushr 8) - shift
            if (y < 0) y += 256
            // Even positions are unmasked with x and odd ones with y. After each step that key is
            // rotated right by 3 within 8 bits and XORed with the character just unmasked, so each
            // output character depends on every earlier one of the same parity.
            for (currentIndex in chars.indices) {
                chars[currentIndex] = (chars[currentIndex].code xor if (currentIndex % 2 == 0) x else y).toChar()
                if (currentIndex % 2 == 0)
                    x = ((x ushr 3 or (x shl 5)) xor chars[currentIndex].code) and 0xFF
                else
                    y = ((y ushr 3 or (y shl 5)) xor chars[currentIndex].code) and 0xFF
            }
            // Stored interned, so later calls with this index return it without decoding again.
            decodedStrings[index] = String(chars).intern()
        }

        decodedStrings[index]!!
    }
}
