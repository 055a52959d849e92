/*
 * Builds the patch that carries the initial document text and caret state for a list of text
 * controls, and produces its log and reason strings from a table that is decoded lazily.
 * getEditorStates opens an accumulating session on the client's patch engine, pushes each
 * document's and editor's starting state into it, and returns the patch that the session built. If
 * the call leaves sessions open on the engine, it logs an error and closes them. After a
 * successful build, markup recovery for the affected documents and editors is queued through
 * invokeLater. The string table is filled once by unpackStrings when the file class loads, and
 * decodeString decodes each entry into decodedStrings the first time it is asked for.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.MethodResolver
import com.jetbrains.rd.ide.document.PatchEngineDocumentSynchronizer
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.requests.PatchEngine
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine
import java.lang.reflect.InvocationTargetException

// Encoded string table, unpacked once when the file class is initialized.
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Cache that runs parallel to encryptedStrings. A slot stays null until decodeString first decodes
 * that entry, and is then reused on every later call.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(17)

private val LOG = Logger.getInstance(BackendEditorHost::class.java)

/**
 * Returns the patch that holds initial text and caret state for the given controls, and rethrows
 * any failure after logging it.
 */
internal suspend fun getEditorStates(session: ClientAppSession, ids: List<TextControlId>): RdPatch {
  val stringKey = 129446935323885L
  // Kotlin assert only checks when JVM assertions are enabled, so an empty list can get through
  // and simply produces a patch with nothing sent.
  assert(ids.isNotEmpty()) { decodeString(-915917160 + -(-16390).toChar().code, 916048230 - (-10371).toChar().code, stringKey.toInt()) }
  LOG.warn(decodeString(-915917160 + -(-16391).toChar().code, 915917160 + (-8259).toChar().code, stringKey.toInt()) + session.clientId +
           decodeString(-915917160 + -(-16388).toChar().code, -916048230 - -(-5905).toChar().code, stringKey.toInt()) + ids)

  val patch = try {
    val backendEditorHost = BackendEditorHost.getInstance(session)
    val engine = session.getEngine()
    val reason = decodeString(-915917160 + -(-16389).toChar().code, 915917160 + (-4422).toChar().code, stringKey.toInt())

    // The soft assertion runs before the session opens. hadActivePatch then records whether a
    // session was already open, so that cleanup below only closes sessions this call left behind.
    engine.softAssertThereIsNoActivePatch(decodeString(-915917160 + -(-16386).toChar().code, 915917160 + (-3767).toChar().code, stringKey.toInt()))
    val hadActivePatch = engine.hasActivePatch
    val accumulatedPatch = try {
      // Passing the token to use closes the accumulating session when the block exits, on both the
      // normal and the exceptional path.
      engine.openAccumulatingSession(false, reason).use { token ->
        // The logger class is resolved reflectively.
        val lookupArguments = MethodResolver.arguments()
        val lookupMethod = MethodResolver.method(-1777758088941620315L, stringKey)
        val lookup = try {
          lookupMethod.invoke(null, *lookupArguments)
        }
        catch (e: InvocationTargetException) {
          // The reflective call wraps exceptions, so this unwraps them and rethrows the real cause
          // rather than the wrapper.
          throw e.targetException
        }
        val classArguments = MethodResolver.arguments()
        val classMethod = MethodResolver.method(-1789941948724240769L, stringKey)
        val loggerClass = try {
          classMethod.invoke(lookup, *classArguments) as Class<*>
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
        val logger = Logger.getInstance(loggerClass)

        // Failures inside the loop are logged and swallowed. The patch is still built from
        // whatever changes were sent before the failure.
        runCatching {
          token.session.changeScope
          for (id in ids) {
            val documentId = id.documentId
            // A control whose document has no synchronizer is skipped completely, including its
            // caret state.
            val synchronizer = documentId.toSynchronizerOrNull(session) ?: continue
            (synchronizer as? PatchEngineDocumentSynchronizer)?.sendInitialTextChange()

            // Text may already have been sent for the document even when the editor synchronizer
            // is missing. In that case only the caret state is skipped.
            val editorSynchronizer = backendEditorHost.tryGetSynchronizer(id) ?: continue
            editorSynchronizer.sendInitialCaretState()
          }
        }.getOrLogException(logger)

        // The value of the use block, and so of accumulatedPatch, is the patch built from every
        // change recorded during the session. The session's buffer is cleared afterwards.
        token.session.buildPatchAndClear()
      }
    }
    catch (e: Throwable) {
      // This is reached only if opening or building failed. Because no session was active at the
      // start, every active session was opened during this call, so the loop closes each of them
      // before rethrowing.
      if (!hadActivePatch && engine.hasActivePatch) {
        Logger.getInstance(PatchEngine::class.java).error(decodeString(-915917160 + -(-16383).toChar().code, -915917160 + -(-13620).toChar().code, stringKey.toInt()))
        while (engine.hasActivePatch) {
          engine.closeCurrentSession(decodeString(-915917160 + -(-16380).toChar().code, -915917160 + -(-14171).toChar().code, stringKey.toInt()) + reason)
        }
      }
      throw e
    }
    // The same leak check runs on the success path, in case a session opened inside the block is
    // still active after the token has closed.
    if (!hadActivePatch && engine.hasActivePatch) {
      Logger.getInstance(PatchEngine::class.java).error(decodeString(-915917160 + -(-16385).toChar().code, 916048230 - (-8563).toChar().code, stringKey.toInt()))
      while (engine.hasActivePatch) {
        engine.closeCurrentSession(decodeString(-915917160 + -(-16382).toChar().code, 916048230 - (-13907).toChar().code, stringKey.toInt()) + reason)
      }
    }

    // This is queued only when the patch was built without throwing. It runs later, so the session
    // may have been disposed by then, which the next line checks.
    application.invokeLater {
      if (session.isDisposed) return@invokeLater

      // Sets remove duplicates, so a document shared by several controls has its markup recovered
      // only once.
      val openedDocs = HashSet<Document>()
      val openedEditors = HashSet<Editor>()
      for (id in ids) {
        val synchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue
        openedDocs.add(synchronizer.document)
        val editorSynchronizer = backendEditorHost.tryGetSynchronizer(id) ?: continue
        openedEditors.add(editorSynchronizer.editor)
      }

      val markupHost = BackendMarkupHost.getInstance(session)
      for (document in openedDocs) {
        // A document can belong to several projects, so recovery is asked of the contributor for
        // each project session. Pairs that have no contributor are skipped.
        for (projectSession in session.projectSessions) {
          markupHost.getContributor(document, projectSession.project)?.recoverMarkupState()
        }
      }
      for (editor in openedEditors) {
        markupHost.getContributor(editor)?.recoverMarkupState()
      }
    }

    accumulatedPatch
  }
  catch (e: Throwable) {
    // The warning is logged and the original throwable propagates unchanged.
    LOG.warn(decodeString(-915917160 + -(-16378).toChar().code, -915917160 + -(-16806).toChar().code, stringKey.toInt()))
    throw e
  }

  LOG.warn(decodeString(-915917160 + -(-16381).toChar().code, -915917160 + -(-4419).toChar().code, stringKey.toInt()))
  return patch
}

/**
 * Fills all 17 slots from two blobs. The second call starts at the count returned by the first, so
 * the entries are laid out one after another with no gaps.
 */
private fun unpackStrings(): Array<String?> {
  val strings = arrayOfNulls<String>(17)
  val count = unpackBlob(strings, 0, "", '\u001b'.code, 78)
  unpackBlob(strings, count, "", '\r'.code, 55)
  return strings
}

// Splits a blob of length-prefixed chunks and unmasks each chunk.
private fun unpackBlob(target: Array<String?>, start: Int, blob: String, firstLength: Int, key: Int): Int {
  // count is the next free slot. length is the size of the chunk about to be read: it starts as
  // firstLength and after that is read from the blob.
  var count = start
  var length = firstLength
  var offset = 0
  while (true) {
    val chars = blob.substring(offset, offset + length).toCharArray()
    var j = 0
    do {
      // The per-position mask repeats every 7 characters, and each character is xored with key xor
      // mask. Because xor undoes itself, applying the same step twice gives back the input.
      val mask = when (j % 7) {
        0 -> 6
        1 -> 3
        2 -> 98
        3 -> 23
        4 -> 95
        5 -> 95
        else -> 72
      }
      chars[j] = (chars[j].code xor (key xor mask)).toChar()
      j++
    }
    while (j < chars.size)
    // Interning makes equal decoded strings share one instance.
    target[count++] = String(chars).intern()
    offset += length
    // Returns the index one past the last slot written. For example, start 0 with three chunks
    // returns 3.
    if (offset >= blob.length) return count
    // Each chunk after the first is preceded by one character whose code gives its length. That
    // character is consumed before the chunk is read.
    length = blob[offset].code
    offset++
  }
}

/**
 * Decodes one table entry, caches it, and returns the cached string from then on. The seed only
 * matters on the first call for a slot.
 */
private fun decodeString(index: Int, seed: Int, key: Int): String {
  // Masking keeps the slot within 0..65535. The index and key must combine to a value below 17, or
  // the array access throws.
  val slot = (index xor key xor 0xffff9273.toInt()) and 0xffff
  if (decodedStrings[slot] == null) {
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the first encoded character selects a shift from a fixed 256-way table, and
    // any value not listed falls to the else branch.
    val shift = when (chars[0].code and 0xff) {
      0 -> 19
      1 -> 7
      2 -> 82
      3 -> 104
      4 -> 164
      5 -> 42
      6 -> 153
      7 -> 105
      8 -> 191
      9 -> 216
      10 -> 150
      11 -> 38
      12 -> 3
      13 -> 196
      14 -> 124
      15 -> 180
      16 -> 46
      17 -> 80
      18 -> 55
      19 -> 169
      20 -> 241
      21 -> 84
      22 -> 76
      23 -> 79
      24 -> 182
      25 -> 242
      26 -> 221
      27 -> 167
      28 -> 143
      29 -> 219
      30 -> 8
      31 -> 181
      32 -> 245
      33 -> 73
      34 -> 48
      35 -> 251
      36 -> 225
      37 -> 232
      38 -> 165
      39 -> 187
      40 -> 172
      41 -> 20
      42 -> 32
      43 -> 177
      44 -> 250
      45 -> 247
      46 -> 118
      47 -> 36
      48 -> 137
      49 -> 168
      50 -> 217
      51 -> 235
      52 -> 65
      53 -> 98
      54 -> 123
      55 -> 100
      56 -> 34
      57 -> 199
      58 -> 95
      59 -> 161
      60 -> 229
      61 -> 159
      62 -> 85
      63 -> 197
      64 -> 13
      65 -> 0
      66 -> 112
      67 -> 29
      68 -> 237
      69 -> 39
      70 -> 231
      71 -> 162
      72 -> 92
      73 -> 52
      74 -> 131
      75 -> 87
      76 -> 171
      77 -> 71
      78 -> 27
      79 -> 74
      80 -> 238
      81 -> 188
      82 -> 254
      83 -> 12
      84 -> 206
      85 -> 215
      86 -> 114
      87 -> 49
      88 -> 253
      89 -> 135
      90 -> 203
      91 -> 214
      92 -> 16
      93 -> 54
      94 -> 205
      95 -> 120
      96 -> 62
      97 -> 116
      98 -> 108
      99 -> 132
      100 -> 88
      101 -> 130
      102 -> 189
      103 -> 9
      104 -> 211
      105 -> 53
      106 -> 51
      107 -> 40
      108 -> 31
      109 -> 192
      110 -> 173
      111 -> 208
      112 -> 83
      113 -> 185
      114 -> 59
      115 -> 184
      116 -> 58
      117 -> 139
      118 -> 68
      119 -> 6
      120 -> 236
      121 -> 195
      122 -> 138
      123 -> 37
      124 -> 17
      125 -> 147
      126 -> 43
      127 -> 218
      128 -> 193
      129 -> 41
      130 -> 14
      131 -> 141
      132 -> 101
      133 -> 249
      134 -> 11
      135 -> 63
      136 -> 204
      137 -> 152
      138 -> 69
      139 -> 103
      140 -> 25
      141 -> 198
      142 -> 121
      143 -> 60
      144 -> 227
      145 -> 186
      146 -> 90
      147 -> 174
      148 -> 30
      149 -> 233
      150 -> 122
      151 -> 126
      152 -> 56
      153 -> 246
      154 -> 102
      155 -> 115
      156 -> 50
      157 -> 113
      158 -> 146
      159 -> 10
      160 -> 255
      161 -> 244
      162 -> 223
      163 -> 136
      164 -> 2
      165 -> 230
      166 -> 234
      167 -> 222
      168 -> 157
      169 -> 78
      170 -> 109
      171 -> 156
      172 -> 15
      173 -> 89
      174 -> 248
      175 -> 213
      176 -> 178
      177 -> 127
      178 -> 209
      179 -> 22
      180 -> 45
      181 -> 111
      182 -> 28
      183 -> 117
      184 -> 23
      185 -> 93
      186 -> 151
      187 -> 1
      188 -> 220
      189 -> 201
      190 -> 64
      191 -> 125
      192 -> 99
      193 -> 154
      194 -> 128
      195 -> 4
      196 -> 160
      197 -> 149
      198 -> 243
      199 -> 190
      200 -> 133
      201 -> 207
      202 -> 86
      203 -> 70
      204 -> 129
      205 -> 148
      206 -> 106
      207 -> 224
      208 -> 72
      209 -> 44
      210 -> 110
      211 -> 134
      212 -> 18
      213 -> 252
      214 -> 81
      215 -> 57
      216 -> 47
      217 -> 183
      218 -> 24
      219 -> 163
      220 -> 145
      221 -> 67
      222 -> 144
      223 -> 107
      224 -> 33
      225 -> 240
      226 -> 176
      227 -> 91
      228 -> 210
      229 -> 155
      230 -> 179
      231 -> 166
      232 -> 94
      233 -> 170
      234 -> 158
      235 -> 202
      236 -> 142
      237 -> 140
      238 -> 97
      239 -> 75
      240 -> 212
      241 -> 226
      242 -> 194
      243 -> 26
      244 -> 175
      245 -> 61
      246 -> 5
      247 -> 228
      248 -> 66
      249 -> 200
      250 -> 77
      251 -> 239
      252 -> 96
      253 -> 21
      254 -> 119
      else -> 35
    }
    // Bits 0-7 of seed xor key give the starting mask for even positions, and bits 8-15 give the
    // one for odd positions. Each is reduced by shift modulo 256: for a low byte of 5 and a shift
    // of 42, 5 - 42 = -37, which becomes 219.
    val mixed = seed xor key
    var evenMask = (mixed and 0xff) - shift
    if (evenMask < 0) {
      evenMask += 256
    }
    var oddMask = ((mixed and 0xffff) ushr 8) - shift
    if (oddMask < 0) {
      oddMask += 256
    }
    // After each character, its mask is rotated right by 3 within 8 bits and xored with the
    // decoded character. Each output therefore depends on every earlier character at the same
    // parity.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenMask).toChar()
        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddMask).toChar()
        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
      }
    }
    // The decoded string is interned and stored, so the next call for this slot returns it without
    // decoding again.
    decodedStrings[slot] = String(chars).intern()
  }
  return decodedStrings[slot]!!
}
