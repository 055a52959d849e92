/*
 * Runs the startup sequence for one remote client session inside a single telemetry span. start
 * opens a span from the RDCT tracer and runs its steps strictly in order: start the client
 * session, let the listener manager deliver messages, wait for the solution to be ready, preload
 * project services in the caller's scope, and then run the final preload-and-start step. Span
 * events are recorded between the steps. Steps that run on the EDT use any modality, and the first
 * and last of them also carry the app session's client id. The span and event names come from a
 * companion table of encoded strings, which decodeString decodes on first use and caches.
 */
package com.jetbrains.rdserver.idle

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Holds the collaborators for one session's startup. start takes only a coroutine scope, and that
 * scope is passed on unchanged to projectSession.preloadServices.
 */
class SessionStartupCoroutine(
    private val appSession: RemoteAppSessionImpl,
    private val listenerManager: PerClientProtocolExtListenerManager,
    private val projectSession: RemoteProjectSessionImpl,
    private val solution: Solution,
    private val clientListener: RemoteClientSessionListener,
    private val lifetimeDefinition: LifetimeDefinition,
) {

    /**
     * Suspends until every step has finished. Any exception other than cancellation marks the span
     * as ERROR and is then rethrown, and the span is ended on every path.
     */
    suspend fun start(scope: CoroutineScope) {
        // Only the low 32 bits, taken via toInt, are used; they are the salt for every
        // decodeString call in this method.
        val stringKey = 132981633522007L
        val spanBuilder = TelemetryManager.getTracer(RDCT)
            .spanBuilder(decodeString(-856149240 - -27497, 856149240 - 31061, stringKey.toInt()))
        val span = spanBuilder.startSpan()
        try {
            // makeCurrent installs the span as the current context, and use closes that scope when
            // the block exits, which happens before finally ends the span itself.
            span.makeCurrent().use { it ->
                withContext(
                    Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()
                ) {
                    startClientSession(clientListener, lifetimeDefinition, projectSession)
                }
                span.addEvent(decodeString(-856149240 - -27501, 856149240 - (-24528).toChar().code, stringKey.toInt()))
                // Runs on whatever dispatcher called start, not on the EDT, and only after the
                // client-session step above has returned.
                listenerManager.startDeliveringMessages(projectSession, solution)

                // Unlike the other two EDT blocks, this one adds no client id element to the
                // context.
                withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                    awaitSolutionReady(solution)
                }
                span.addEvent(decodeString(-856149240 - -27503, -856149240 - -20167, stringKey.toInt()))
                // Called only after the solution-ready wait has returned, and it receives the
                // caller's scope rather than a scope created here.
                projectSession.preloadServices(scope)
                withContext(
                    Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()
                ) {
                    preloadAndStart(clientListener, lifetimeDefinition, projectSession, solution)
                }
            }
        } catch (e: CancellationException) {
            // This catch comes before the Throwable branch, so cancellation leaves the span status
            // unset instead of ERROR. Kotlin's coroutine CancellationException is an alias of this
            // same class.
            throw e
        } catch (x: Throwable) {
            // The status is set, then the same exception is rethrown, and finally still ends the
            // span.
            span.setStatus(StatusCode.ERROR)
            throw x
        } finally {
            span.end()
        }
    }

    private suspend fun startClientSession(listener: RemoteClientSessionListener, lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl) {

    }

    private suspend fun awaitSolutionReady(solution: Solution) {
        // Creates a new SolutionReadyWaiter on each call and suspends in await. It runs on
        // whatever context the caller chose, which in start is the EDT.
        SolutionReadyWaiter(solution).await()
    }

    private suspend fun preloadAndStart(listener: RemoteClientSessionListener, lifetime: LifetimeDefinition, session: RemoteProjectSessionImpl, solution: Solution) {

    }

    /**
     * encodedStrings is filled once in init. decodedStrings caches each decoded result at the same
     * slot index, and both arrays have 8 entries.
     */
    companion object {
        // Strings are kept encoded and decoded lazily on first use.
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        /**
         * Reads two encoded blocks, each a run of chunks with a one-char length prefix before
         * every chunk except the first. The first chunk's length and the mask are set per block,
         * and each chunk becomes the next entry of strings.
         */
        init {
            val strings = arrayOfNulls<String>(8)
            var count = 0
            var data = ""
            var dataLength = "".length
            var chunkLength = '\u001f'.code
            var position = -1
            var mask = 81
            var lastBlock = false
            while (true) {
                // Steps over the length char that was just read; at the start of a block this
                // moves position from -1 to 0.
                position++
                strings[count++] = decodeChunk(data.substring(position, position + chunkLength), mask)
                position += chunkLength
                // While position is still inside the block, the char there gives the length of the
                // next chunk.
                if (position < dataLength) {
                    chunkLength = data[position].code
                    continue
                }
                // The end of the first block falls through to reset the state for the second
                // block; the end of the second block leaves the loop.
                if (lastBlock) break
                // Switch over to the second encoded block.
                data = ""
                dataLength = "".length
                chunkLength = '%'.code
                position = -1
                mask = 56
                lastBlock = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(8)
        }

        /**
         * XORs each char with mask xor a shift that cycles through seven values by index. For
         * example, index 9 gives 9 % 7 = 2 and shift 44, so that char is XORed with (mask xor 44).
         * The result is interned.
         */
        private fun decodeChunk(chunk: String, mask: Int): String {
            val chars = chunk.toCharArray()
            var index = 0
            do {
                val shift = when (index % 7) {
                    0 -> 91
                    1 -> 118
                    2 -> 44
                    3 -> 43
                    4 -> 75
                    5 -> 3
                    else -> 43
                }
                // XOR with the same key is its own inverse, so the chunk's chars are transformed
                // in place without any lookup table.
                chars[index] = (chars[index].code xor (mask xor shift)).toChar()
                index++
            } while (index < chars.size)
            return String(chars).intern()
        }

        /**
         * id and salt pick the cache slot, and seed xor salt supplies the two key bytes. The
         * string is decoded only on the first request for a slot, and later calls return the
         * cached copy.
         */
        private fun decodeString(id: Int, seed: Int, salt: Int): String {
            // The mask keeps the low 16 bits, and the result is used directly as an index into the
            // 8-entry arrays.
            val slot = (id xor salt xor 0xffff8726.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The offset is chosen by the low byte of the first encoded char, and the same
                // offset is subtracted from both key bytes below.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 123
                    1 -> 204
                    2 -> 193
                    3 -> 67
                    4 -> 112
                    5 -> 85
                    6 -> 51
                    7 -> 179
                    8 -> 242
                    9 -> 36
                    10 -> 247
                    11 -> 219
                    12 -> 59
                    13 -> 22
                    14 -> 227
                    15 -> 11
                    16 -> 208
                    17 -> 87
                    18 -> 129
                    19 -> 153
                    20 -> 28
                    21 -> 198
                    22 -> 2
                    23 -> 81
                    24 -> 255
                    25 -> 181
                    26 -> 172
                    27 -> 72
                    28 -> 105
                    29 -> 34
                    30 -> 94
                    31 -> 205
                    32 -> 133
                    33 -> 92
                    34 -> 128
                    35 -> 216
                    36 -> 100
                    37 -> 88
                    38 -> 202
                    39 -> 76
                    40 -> 113
                    41 -> 160
                    42 -> 116
                    43 -> 19
                    44 -> 91
                    45 -> 44
                    46 -> 235
                    47 -> 251
                    48 -> 1
                    49 -> 229
                    50 -> 0
                    51 -> 60
                    52 -> 57
                    53 -> 169
                    54 -> 5
                    55 -> 134
                    56 -> 17
                    57 -> 86
                    58 -> 93
                    59 -> 80
                    60 -> 183
                    61 -> 191
                    62 -> 232
                    63 -> 214
                    64 -> 156
                    65 -> 237
                    66 -> 71
                    67 -> 135
                    68 -> 35
                    69 -> 121
                    70 -> 145
                    71 -> 117
                    72 -> 176
                    73 -> 52
                    74 -> 224
                    75 -> 178
                    76 -> 40
                    77 -> 70
                    78 -> 177
                    79 -> 149
                    80 -> 155
                    81 -> 69
                    82 -> 111
                    83 -> 61
                    84 -> 48
                    85 -> 58
                    86 -> 148
                    87 -> 18
                    88 -> 197
                    89 -> 47
                    90 -> 23
                    91 -> 27
                    92 -> 213
                    93 -> 15
                    94 -> 99
                    95 -> 115
                    96 -> 125
                    97 -> 29
                    98 -> 190
                    99 -> 226
                    100 -> 74
                    101 -> 82
                    102 -> 166
                    103 -> 182
                    104 -> 141
                    105 -> 199
                    106 -> 55
                    107 -> 102
                    108 -> 12
                    109 -> 7
                    110 -> 171
                    111 -> 45
                    112 -> 26
                    113 -> 43
                    114 -> 104
                    115 -> 243
                    116 -> 107
                    117 -> 95
                    118 -> 32
                    119 -> 143
                    120 -> 221
                    121 -> 189
                    122 -> 96
                    123 -> 79
                    124 -> 195
                    125 -> 139
                    126 -> 222
                    127 -> 137
                    128 -> 174
                    129 -> 217
                    130 -> 150
                    131 -> 254
                    132 -> 209
                    133 -> 228
                    134 -> 211
                    135 -> 246
                    136 -> 146
                    137 -> 180
                    138 -> 65
                    139 -> 118
                    140 -> 4
                    141 -> 83
                    142 -> 103
                    143 -> 167
                    144 -> 6
                    145 -> 244
                    146 -> 120
                    147 -> 215
                    148 -> 161
                    149 -> 218
                    150 -> 188
                    151 -> 89
                    152 -> 136
                    153 -> 140
                    154 -> 73
                    155 -> 158
                    156 -> 240
                    157 -> 119
                    158 -> 9
                    159 -> 175
                    160 -> 253
                    161 -> 98
                    162 -> 130
                    163 -> 184
                    164 -> 75
                    165 -> 77
                    166 -> 196
                    167 -> 234
                    168 -> 252
                    169 -> 21
                    170 -> 14
                    171 -> 49
                    172 -> 63
                    173 -> 56
                    174 -> 165
                    175 -> 106
                    176 -> 241
                    177 -> 97
                    178 -> 31
                    179 -> 248
                    180 -> 192
                    181 -> 203
                    182 -> 62
                    183 -> 90
                    184 -> 170
                    185 -> 147
                    186 -> 25
                    187 -> 42
                    188 -> 151
                    189 -> 78
                    190 -> 250
                    191 -> 46
                    192 -> 122
                    193 -> 206
                    194 -> 144
                    195 -> 157
                    196 -> 30
                    197 -> 127
                    198 -> 64
                    199 -> 131
                    200 -> 201
                    201 -> 245
                    202 -> 114
                    203 -> 185
                    204 -> 163
                    205 -> 231
                    206 -> 194
                    207 -> 138
                    208 -> 37
                    209 -> 109
                    210 -> 24
                    211 -> 207
                    212 -> 238
                    213 -> 54
                    214 -> 10
                    215 -> 66
                    216 -> 168
                    217 -> 212
                    218 -> 152
                    219 -> 8
                    220 -> 236
                    221 -> 249
                    222 -> 20
                    223 -> 16
                    224 -> 126
                    225 -> 110
                    226 -> 159
                    227 -> 225
                    228 -> 3
                    229 -> 41
                    230 -> 223
                    231 -> 33
                    232 -> 200
                    233 -> 187
                    234 -> 233
                    235 -> 13
                    236 -> 239
                    237 -> 108
                    238 -> 39
                    239 -> 101
                    240 -> 53
                    241 -> 84
                    242 -> 220
                    243 -> 124
                    244 -> 154
                    245 -> 210
                    246 -> 162
                    247 -> 132
                    248 -> 186
                    249 -> 173
                    250 -> 38
                    251 -> 164
                    252 -> 50
                    253 -> 68
                    254 -> 230
                    else -> 142
                }
                // For example, if the low byte of mixed is 10 and the offset is 36, evenKey is 10
                // - 36 = -26, which wraps to 230. Because both the byte and the offset lie in
                // 0..255, adding 256 once is always enough.
                val mixed = seed xor salt
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                // oddKey comes from bits 8 to 15 of mixed and wraps the same way as evenKey.
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions each use their own running key, and the chars are decoded
                // in place.
                for (index in chars.indices) {
                    if (index % 2 == 0) {
                        chars[index] = (chars[index].code xor evenKey).toChar()
                        // Rotates the 8-bit key right by 3 and then XORs in the char just decoded,
                        // so each key depends on every earlier decoded char of the same parity.
                        // For example, a key of 1 rotates to 32, and after a decoded 'A' (65) it
                        // becomes 97.
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[index].code) and 0xff
                    } else {
                        chars[index] = (chars[index].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[index].code) and 0xff
                    }
                }
                // Caching the result means later calls skip decoding, and interning makes equal
                // strings share one instance.
                decodedStrings[slot] = String(chars).intern()
            }
            // The slot is non-null here because it was filled either just above or by an earlier
            // call.
            return decodedStrings[slot]!!
        }
    }
}
