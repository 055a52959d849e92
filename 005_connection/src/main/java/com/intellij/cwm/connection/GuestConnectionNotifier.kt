/*
 * Turns guest-side connection state changes into user-facing dialogs and session termination.
 * States arrive in onConnectionStateChanged. A declined state is first rewritten as a terminated
 * state with a matching connection code and message. A terminated state goes to handleExit, which
 * moves to the EDT and lets showConnectionDialog pick a dialog, passing terminate(exitCode) as the
 * close callback. Message keys and error prefixes are produced at run time by the companion's
 * decodeString, which reads a nine-slot table built once by decodeStrings and caches each decoded
 * entry.
 */
package com.intellij.cwm.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.decline.DeclineReasonMapper
import com.jetbrains.thinclient.connection.state.ConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Receives states through the ConnectionStateHandler callbacks; the scope is only handed to the
 * base class.
 */
class GuestConnectionNotifier(scope: CoroutineScope) : ConnectionStateHandler(scope) {
  /**
   * Computed once at construction from a decoded prefix followed by the client id of the session
   * current at that moment; it is used only as the lead of the error thrown for an unhandled
   * connection code.
   */
  val clientId: String =
    "${decodeString(-780128640 - -16208, 780128640 - 13457, 102326815693091L.toInt())}${ClientSessionsUtil.getCurrentSession(application).clientId.value}"

  override suspend fun onConnectionStateChanged(state: ConnectionStateKind) {
    // Only Declined and Terminated are acted on; every other kind is ignored. A declined state is
    // not shown directly but converted into the equivalent terminated state and sent on through
    // handleConnectionState.
    when (state) {
      is ConnectionStateKind.Declined -> handleConnectionState(state.toTerminatedState())
      is ConnectionStateKind.Terminated -> handleExit(state.exitCode, state.message)
      else -> {}
    }
  }

  override suspend fun handleExit(exitCode: Int, message: String?) {
    // Dialogs are built on the event dispatch thread, and ModalityState.any() lets this block run
    // even while a modal dialog is open, so the notice is not held back behind it.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // The exit code is mapped to a ConnectionCode only to choose the branch, while terminate
      // receives the raw exit code; it runs only where the chosen branch invokes onClose or hands
      // it to a dialog.
      showConnectionDialog(exitCode.toConnectionCode(), message) { terminate(exitCode) }
    }
  }

  private fun showConnectionDialog(
    connectionCode: ConnectionCode,
    message: String?,
    onClose: (() -> Unit)? = null
  ) {
    // One key is shared by every decodeString call in this method; the calls differ only by their
    // index and salt arguments.
    val key = 15489826685373L.toInt()
    // Fails at once when called off the EDT, which handleExit rules out by its context switch.
    ThreadingAssertions.assertEventDispatchThread()

    when (connectionCode) {
      // No dialog and no onClose call, so the termination callback is not run for these codes.
      ConnectionCode.BROKEN_LINK,
      ConnectionCode.NO_RETRIES_LEFT -> {
        // no dialog for these codes
      }
      ConnectionCode.ALL_PROJECTS_CLOSED,
      ConnectionCode.PROJECT_CLOSED -> {
        // Closed projects need no message, so the callback runs at once without a dialog.
        onClose?.invoke()
      }
      ConnectionCode.GUEST_LIMIT_REACHED -> {
        GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
      }
      ConnectionCode.INVALID_LICENSE -> {
        // Shown without onClose, so this branch does not call the termination callback itself.
        Messages.showErrorDialog(
          PlatformFrontendSplitBundle.message(decodeString(-2120319390 - 2326, -2120319390 - 3548, key)),
          PlatformFrontendSplitBundle.message(decodeString(-2120319390 - 2327, 2120319390 + 29778, key))
        )
      }
      ConnectionCode.RETRY_LIMIT_EXHAUSTED -> {
        GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
      }
      ConnectionCode.SESSION_NOT_FOUND -> {
        // The session-not-found dialog needs the message; a null message throws
        // IllegalArgumentException before any dialog appears.
        requireNotNull(message) { decodeString(-2120319390 - 2328, -2120319390 - 16357, key) }
        GuestNotifications.showSessionNotFoundDialog(message, onClose)
      }
      ConnectionCode.SESSION_DECLINED,
      ConnectionCode.CONNECTION_DECLINED,
      ConnectionCode.OTHER_CONTROLLER_LAUNCHED -> {
        // Three codes share one dialog, and the message may be null here.
        GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
      }
      ConnectionCode.END_FREE_SESSION -> {
        GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
      }
      ConnectionCode.KICKED_BY_HOST -> {
        GuestNotifications.showKickedByHostDialog(onClose = onClose)
      }
      ConnectionCode.SESSION_ENDED -> {
        GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
      }
      ConnectionCode.HOST_EXIT -> {
        GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
      }
      ConnectionCode.HOST_INTERNAL_ERROR,
      ConnectionCode.ERROR -> {
        // Falls back to a bundle text when no message came with the exit.
        GuestNotifications.showCwmErrorDialog(
          message ?: CodeWithMeCommonBundle.message(decodeString(-2120319390 - 2329, -2120319390 - 23317, key)),
          onClose = onClose
        )
      }

      else -> {
        // Any code not listed above throws IllegalStateException naming the client id and the
        // code, so a new ConnectionCode needs its own branch here.
        error("$clientId${decodeString(-2120319390 - 2330, 2120319390 + 27437, key)}$connectionCode")
      }
    }
  }

  /**
   * Each handled decline reason yields a pair of the matching ConnectionCode and the text
   * DeclineReasonMapper gives for that reason. The pair is destructured into a Terminated state
   * carrying the code's exit code; for example GuestLimitReached becomes Terminated with
   * GUEST_LIMIT_REACHED.exitCode and the mapper's message. Any other reason throws
   * IllegalStateException.
   */
  private fun ConnectionStateKind.Declined.toTerminatedState(): ConnectionStateKind.Terminated =
    when (reason) {
      ConnectionDeclineReason.UserDeclined ->
        ConnectionCode.CONNECTION_DECLINED to DeclineReasonMapper(ConnectionDeclineReason.UserDeclined).message()
      ConnectionDeclineReason.GuestLimitReached ->
        ConnectionCode.GUEST_LIMIT_REACHED to DeclineReasonMapper(ConnectionDeclineReason.GuestLimitReached).message()
      ConnectionDeclineReason.OtherControllerLaunched ->
        ConnectionCode.OTHER_CONTROLLER_LAUNCHED to DeclineReasonMapper(ConnectionDeclineReason.OtherControllerLaunched).message()
      ConnectionDeclineReason.HostExit ->
        ConnectionCode.HOST_EXIT to DeclineReasonMapper(ConnectionDeclineReason.HostExit).message()
      else -> error("${decodeString(260227593, 260233032, 2121974068979L.toInt())}$reason")
    }.let { (code, msg) ->
      ConnectionStateKind.Terminated(code.exitCode, msg)
    }

  companion object {
    /**
     * Companion properties are set in declaration order, so this table exists before the cache.
     * Both arrays have nine slots, so every index decodeString derives must lie in 0..8.
     */
    private val encodedStrings: Array<String?> = decodeStrings()
    /**
     * Cache of decoded texts; a null slot means that entry has not been decoded yet.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(9)

    // Builds the encoded string table read by decodeString
    private fun decodeStrings(): Array<String?> {
      // Nine slots and one chunk per loop pass, so the sources together may hold at most nine
      // chunks.
      val parts: Array<String?> = arrayOfNulls<String>(9)
      var count = 0
      var str = ""
      var maxP = str.length
      var chunkLength = 2
      // Starting at -1 makes the increment at the top of the loop land on the first character;
      // later the same increment steps past the length character that ends the previous chunk.
      var p = -1
      var salt = 32
      var secondPass = false
      while (true) {
        p++
        val buf = str.substring(p, p + chunkLength).toCharArray()
        var j = 0
        do {
          // The key cycles through seven fixed values by position within the chunk and is combined
          // with the current pass's salt.
          val key = when ((j % 7)) {
            0 -> 42
            1 -> 126
            2 -> 120
            3 -> 123
            4 -> 10
            5 -> 125
            else -> 98
          }
          buf[j] = (buf[j].code xor (salt xor key)).toChar()
          j++
        } while (j < buf.size)
        // Each decoded chunk fills the next slot in order, so a slot's index is its chunk's
        // position across both passes.
        parts[count++] = String(buf).intern()
        p += chunkLength
        // The character right after a chunk holds the next chunk's length as its char code.
        if (p < maxP) {
          chunkLength = str[p].code
        } else if (!secondPass) {
          str = ""
          maxP = str.length
          chunkLength = 30
          p = -1
          salt = 118
          secondPass = true
        } else {
          // Both sources are consumed, so the table is complete.
          break
        }
      }
      return parts
    }

    private val Int.toByteChar: Int
      get() {
        // Maps the low byte of the value through a fixed 256-entry substitution; only 255 reaches
        // the else branch.
        val out = when (this and 0xFF) {
          0 -> 139
          1 -> 19
          2 -> 90
          3 -> 159
          4 -> 225
          5 -> 121
          6 -> 190
          7 -> 35
          8 -> 176
          9 -> 251
          10 -> 34
          11 -> 247
          12 -> 220
          13 -> 7
          14 -> 111
          15 -> 248
          16 -> 6
          17 -> 10
          18 -> 3
          19 -> 108
          20 -> 93
          21 -> 164
          22 -> 21
          23 -> 120
          24 -> 135
          25 -> 156
          26 -> 72
          27 -> 20
          28 -> 60
          29 -> 65
          30 -> 123
          31 -> 243
          32 -> 195
          33 -> 223
          34 -> 174
          35 -> 161
          36 -> 201
          37 -> 221
          38 -> 52
          39 -> 179
          40 -> 41
          41 -> 25
          42 -> 84
          43 -> 55
          44 -> 119
          45 -> 26
          46 -> 244
          47 -> 115
          48 -> 14
          49 -> 253
          50 -> 160
          51 -> 192
          52 -> 219
          53 -> 110
          54 -> 100
          55 -> 42
          56 -> 61
          57 -> 226
          58 -> 2
          59 -> 227
          60 -> 1
          61 -> 136
          62 -> 88
          63 -> 68
          64 -> 24
          65 -> 92
          66 -> 185
          67 -> 94
          68 -> 165
          69 -> 148
          70 -> 198
          71 -> 23
          72 -> 66
          73 -> 114
          74 -> 154
          75 -> 4
          76 -> 30
          77 -> 205
          78 -> 22
          79 -> 62
          80 -> 63
          81 -> 175
          82 -> 203
          83 -> 245
          84 -> 213
          85 -> 183
          86 -> 194
          87 -> 105
          88 -> 177
          89 -> 206
          90 -> 172
          91 -> 171
          92 -> 144
          93 -> 153
          94 -> 143
          95 -> 129
          96 -> 8
          97 -> 74
          98 -> 77
          99 -> 107
          100 -> 137
          101 -> 199
          102 -> 173
          103 -> 116
          104 -> 0
          105 -> 79
          106 -> 193
          107 -> 234
          108 -> 188
          109 -> 13
          110 -> 37
          111 -> 158
          112 -> 200
          113 -> 99
          114 -> 250
          115 -> 78
          116 -> 11
          117 -> 145
          118 -> 104
          119 -> 9
          120 -> 59
          121 -> 101
          122 -> 168
          123 -> 118
          124 -> 182
          125 -> 15
          126 -> 255
          127 -> 238
          128 -> 228
          129 -> 87
          130 -> 17
          131 -> 49
          132 -> 216
          133 -> 113
          134 -> 170
          135 -> 189
          136 -> 91
          137 -> 12
          138 -> 240
          139 -> 109
          140 -> 167
          141 -> 33
          142 -> 235
          143 -> 82
          144 -> 146
          145 -> 138
          146 -> 152
          147 -> 40
          148 -> 208
          149 -> 163
          150 -> 95
          151 -> 131
          152 -> 47
          153 -> 191
          154 -> 76
          155 -> 89
          156 -> 218
          157 -> 209
          158 -> 133
          159 -> 229
          160 -> 155
          161 -> 64
          162 -> 249
          163 -> 112
          164 -> 43
          165 -> 233
          166 -> 239
          167 -> 126
          168 -> 217
          169 -> 169
          170 -> 214
          171 -> 180
          172 -> 150
          173 -> 54
          174 -> 98
          175 -> 69
          176 -> 73
          177 -> 70
          178 -> 39
          179 -> 44
          180 -> 125
          181 -> 128
          182 -> 224
          183 -> 241
          184 -> 51
          185 -> 232
          186 -> 237
          187 -> 124
          188 -> 242
          189 -> 58
          190 -> 186
          191 -> 48
          192 -> 36
          193 -> 130
          194 -> 211
          195 -> 50
          196 -> 127
          197 -> 56
          198 -> 86
          199 -> 212
          200 -> 147
          201 -> 162
          202 -> 204
          203 -> 122
          204 -> 85
          205 -> 80
          206 -> 46
          207 -> 75
          208 -> 71
          209 -> 222
          210 -> 196
          211 -> 184
          212 -> 142
          213 -> 246
          214 -> 57
          215 -> 97
          216 -> 151
          217 -> 31
          218 -> 210
          219 -> 231
          220 -> 132
          221 -> 252
          222 -> 230
          223 -> 28
          224 -> 38
          225 -> 181
          226 -> 202
          227 -> 27
          228 -> 29
          229 -> 67
          230 -> 134
          231 -> 187
          232 -> 207
          233 -> 5
          234 -> 96
          235 -> 157
          236 -> 117
          237 -> 102
          238 -> 215
          239 -> 45
          240 -> 140
          241 -> 178
          242 -> 103
          243 -> 141
          244 -> 32
          245 -> 149
          246 -> 254
          247 -> 236
          248 -> 16
          249 -> 83
          250 -> 197
          251 -> 81
          252 -> 166
          253 -> 53
          254 -> 18

          else -> 106
        }
        return out
      }

    // Decodes the string at the slot selected by ind and key, caching the result
    private fun decodeString(ind: Int, salt: Int, key: Int): String {
      // Folds the index and key with a constant into a cache slot; the 16-bit mask alone does not
      // bound it, so the result must land in 0..8.
      val k = (ind xor key xor 0x74f2) and 0xffff
      if (decodedStrings[k] == null) {
        val buf2 = encodedStrings[k]!!.toCharArray()
        // The first encoded char, passed through the substitution table, is subtracted from both
        // stream seeds below.
        val rKey = buf2[0].code.toByteChar
        val mixed = salt xor key
        // Low byte of salt xor key, minus rKey and wrapped into 0..255; for example a low byte of
        // 10 and an rKey of 20 gives -10, which becomes 246.
        var r1 = (mixed and 0xff) - rKey
        if (r1 < 0) r1 += 256
        // Same derivation for the second byte of the mixed value, seeding the odd-position stream.
        var r2 = (mixed and 0xffff).ushr(8) - rKey
        if (r2 < 0) r2 += 256
        // Even positions use stream r1 and odd positions r2. Each stream is rotated right by three
        // bits within a byte and then mixed with the char just decoded, so every char depends on
        // all earlier chars of the same parity; for example r1 = 1 rotates to 32 before that XOR.
        for (i in 0..<buf2.size) {
          if ((i % 2) == 0) {
            buf2[i] = (buf2[i].code xor r1).toChar()
            r1 = ((r1 ushr 3) or (r1 shl 5)) xor buf2[i].code
            r1 = r1 and 0xFF
          } else {
            buf2[i] = (buf2[i].code xor r2).toChar()
            r2 = ((r2 ushr 3) or (r2 shl 5)) xor buf2[i].code
            r2 = r2 and 0xFF
          }
        }
        // Stored interned, so later calls with the same slot return it without decoding again.
        decodedStrings[k] = String(buf2).intern()
      }
      // Non-null here because the slot was either filled earlier or just above.
      return decodedStrings[k]!!
    }
  }
}
