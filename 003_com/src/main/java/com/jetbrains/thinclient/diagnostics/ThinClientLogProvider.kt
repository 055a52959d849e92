/*
 * Supplies extra log directories to the logs uploader, sorted by whether each client log directory
 * shares a session fingerprint with the list returned by the project's diagnostics model.
 * getAdditionalLogFiles finds the log root and fetches that list with a timeout. It then reads
 * each candidate directory's sessions file and classifies the directory through hasMatchingFp. The
 * directory regex, entry names and error message come from decryptString, which reads the table
 * that unpackStrings fills in the companion init block, so that init must finish before any
 * lookup.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.thinclient.host.ProjectModelLookup
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

class ThinClientLogProvider : LogProvider {
  companion object {
    /**
     * Used as seconds in the fingerprint fetch; when it expires the fetch yields null, which
     * switches matching to the directory-name fallback.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10 //seconds

    /**
     * Filled by unpackStrings in order, one slot per chunk; with five slots, blobs yielding more
     * chunks in total throw ArrayIndexOutOfBoundsException.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(5)
    /**
     * Lazy cache at the same indices as encryptedStrings; a slot stays null until decryptString
     * first decodes it.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(5)

    init {
      // The second call starts at the index the first one returned, so both blobs share one table
      // without overwriting each other.
      val nextIndex = unpackStrings("", '5'.code, 11, 0)
      unpackStrings("", 5, 38, nextIndex)
    }

    // Splits a blob of length-prefixed chunks into encryptedStrings, unmasking every chunk
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, startIndex: Int): Int {
      var index = startIndex
      var position = 0
      var length = firstLength
      while (true) {
        // Each chunk after the first is preceded by one char whose code is that chunk's length;
        // the first length comes from the argument, so the blob has no prefix for its opening
        // chunk.
        val chars = blob.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // The per-char key is mask xor a value that cycles with period 7 and restarts for each
          // chunk; e.g. with mask 11, position 8 uses 8 % 7 = 1, giving key 11 xor 32 = 43.
          val step = when (j % 7) {
            0 -> 9
            1 -> 32
            2 -> 5
            3 -> 4
            4 -> 78
            5 -> 28
            else -> 65
          }
          chars[j] = (chars[j].code xor (mask xor step)).toChar()
        }
        encryptedStrings[index++] = String(chars).intern()
        position += length
        if (position >= blob.length) {
          return index
        }
        length = blob[position].code
        position++
      }
    }

    // Decodes the entry selected by id and salt once and caches the result
    private fun decryptString(id: Int, seed: Int, salt: Int): String {
      // The slot is derived from id and salt rather than passed in; it must land in 0..4 or the
      // array access throws, and the same id and salt always reach the same cached entry.
      val slot = (id xor salt xor 0x6caa) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first char's low byte picks an offset from a fixed byte table; that first char is
        // then decoded along with the rest.
        val offset = when (chars[0].code and 0xff) {
          0 -> 171
          1 -> 203
          2 -> 28
          3 -> 249
          4 -> 15
          5 -> 176
          6 -> 134
          7 -> 57
          8 -> 74
          9 -> 25
          10 -> 22
          11 -> 10
          12 -> 54
          13 -> 178
          14 -> 147
          15 -> 144
          16 -> 60
          17 -> 150
          18 -> 166
          19 -> 218
          20 -> 64
          21 -> 242
          22 -> 227
          23 -> 94
          24 -> 102
          25 -> 190
          26 -> 5
          27 -> 223
          28 -> 228
          29 -> 248
          30 -> 7
          31 -> 23
          32 -> 8
          33 -> 247
          34 -> 53
          35 -> 123
          36 -> 196
          37 -> 191
          38 -> 88
          39 -> 161
          40 -> 65
          41 -> 104
          42 -> 245
          43 -> 246
          44 -> 86
          45 -> 63
          46 -> 92
          47 -> 80
          48 -> 101
          49 -> 131
          50 -> 82
          51 -> 148
          52 -> 40
          53 -> 140
          54 -> 143
          55 -> 193
          56 -> 137
          57 -> 237
          58 -> 222
          59 -> 11
          60 -> 211
          61 -> 156
          62 -> 79
          63 -> 19
          64 -> 199
          65 -> 107
          66 -> 209
          67 -> 114
          68 -> 78
          69 -> 118
          70 -> 12
          71 -> 210
          72 -> 90
          73 -> 157
          74 -> 67
          75 -> 13
          76 -> 18
          77 -> 59
          78 -> 41
          79 -> 29
          80 -> 239
          81 -> 252
          82 -> 68
          83 -> 167
          84 -> 180
          85 -> 129
          86 -> 230
          87 -> 95
          88 -> 39
          89 -> 202
          90 -> 84
          91 -> 234
          92 -> 0
          93 -> 62
          94 -> 188
          95 -> 132
          96 -> 254
          97 -> 207
          98 -> 232
          99 -> 238
          100 -> 205
          101 -> 55
          102 -> 168
          103 -> 201
          104 -> 154
          105 -> 169
          106 -> 233
          107 -> 251
          108 -> 160
          109 -> 186
          110 -> 96
          111 -> 93
          112 -> 91
          113 -> 112
          114 -> 253
          115 -> 2
          116 -> 212
          117 -> 149
          118 -> 216
          119 -> 208
          120 -> 184
          121 -> 133
          122 -> 187
          123 -> 235
          124 -> 172
          125 -> 214
          126 -> 20
          127 -> 6
          128 -> 38
          129 -> 3
          130 -> 138
          131 -> 165
          132 -> 103
          133 -> 116
          134 -> 158
          135 -> 83
          136 -> 73
          137 -> 100
          138 -> 27
          139 -> 81
          140 -> 206
          141 -> 192
          142 -> 135
          143 -> 152
          144 -> 236
          145 -> 24
          146 -> 110
          147 -> 106
          148 -> 142
          149 -> 76
          150 -> 48
          151 -> 47
          152 -> 75
          153 -> 97
          154 -> 155
          155 -> 31
          156 -> 99
          157 -> 136
          158 -> 200
          159 -> 89
          160 -> 117
          161 -> 194
          162 -> 72
          163 -> 164
          164 -> 185
          165 -> 35
          166 -> 128
          167 -> 163
          168 -> 125
          169 -> 255
          170 -> 243
          171 -> 49
          172 -> 217
          173 -> 26
          174 -> 108
          175 -> 130
          176 -> 162
          177 -> 85
          178 -> 32
          179 -> 69
          180 -> 109
          181 -> 126
          182 -> 170
          183 -> 225
          184 -> 175
          185 -> 204
          186 -> 14
          187 -> 153
          188 -> 141
          189 -> 119
          190 -> 197
          191 -> 42
          192 -> 50
          193 -> 220
          194 -> 215
          195 -> 124
          196 -> 21
          197 -> 113
          198 -> 51
          199 -> 77
          200 -> 183
          201 -> 244
          202 -> 231
          203 -> 177
          204 -> 179
          205 -> 56
          206 -> 37
          207 -> 250
          208 -> 174
          209 -> 173
          210 -> 120
          211 -> 43
          212 -> 127
          213 -> 146
          214 -> 34
          215 -> 71
          216 -> 145
          217 -> 9
          218 -> 198
          219 -> 58
          220 -> 36
          221 -> 111
          222 -> 70
          223 -> 182
          224 -> 181
          225 -> 189
          226 -> 16
          227 -> 44
          228 -> 139
          229 -> 61
          230 -> 1
          231 -> 159
          232 -> 151
          233 -> 224
          234 -> 213
          235 -> 122
          236 -> 195
          237 -> 52
          238 -> 115
          239 -> 46
          240 -> 33
          241 -> 121
          242 -> 98
          243 -> 17
          244 -> 219
          245 -> 66
          246 -> 221
          247 -> 229
          248 -> 241
          249 -> 240
          250 -> 226
          251 -> 105
          252 -> 87
          253 -> 30
          254 -> 4
          else -> 45
        }
        // Two starting keys come from seed xor salt: its low byte for even positions and its
        // second byte for odd ones, each minus offset wrapped into 0..255; e.g. low byte 16 with
        // offset 171 gives 16 - 171 + 256 = 101.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Each key becomes an 8-bit right rotation by 3 xored with the char just decoded, so
            // every output depends on all earlier chars of the same parity; e.g. key 101 (0x65)
            // rotates to 172 (0xAC) before the xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interned and cached so that later calls for this slot skip decoding; seed is not part of
        // the slot, so a later call with a different seed still returns this first result.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // Keeps only the low 32 bits of the long; every decryptString call here passes this value as
    // salt.
    val stringKey = 130465534366289L.toInt()
    val dirRegex = Regex(decryptString(1607778043, -1607779148, stringKey))
    // This throws IllegalStateException when no log dir is set, and it sits before the try block,
    // so the catch below does not handle it.
    val logDir = checkNotNull(PathManager.getLogDir())

    // If current log dir itself is valid client dir, then assume its the client fingerprint and keep it out of other dirs.
    val currentClientDir = if (dirRegex.matches(logDir.name)) logDir else null
    // When the log dir is itself a client dir, its siblings are scanned; otherwise its children
    // are.
    var logRootDir = if (currentClientDir != null) {
      logDir.parent
    } else {
      logDir
    }

    try {
      val clientFingerprintData = if (project != null) {
        // Blocks the calling thread on the suspending model call; a null project, a timeout or a
        // null response all leave the fingerprint list null.
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            val model = ProjectModelLookup.getSolution(project).codeWithMeDiagnosticsModel
            model.getFingerprints.startSuspending(Unit)
          }
        }
      } else {
        null
      }

      val clientHisoricalFps = clientFingerprintData?.fingerprints
      val matchingClientDirs = mutableListOf<Path>()
      val notMatchingClientDirs = mutableListOf<Path>()
      (logRootDir.toFile().listFiles() ?: return listOf(LogProvider.LogsEntry("", listOf(logRootDir))))
        .forEach { clientLogDir ->
          if (!clientLogDir.isDirectory) {
            // Plain files and directories whose names fail the regex go into neither entry.
            return@forEach
          }

          if (!dirRegex.matches(clientLogDir.name)) {
            return@forEach
          }


          // A directory without the sessions file gets an empty list, so it can only be matched
          // through the name fallback.
          val thisClientHistoricalFps = clientLogDir.resolve(FingerprintJsonManager.SESSIONS_JSON).let {
            if (it.exists()) {
              FingerprintJsonManager().getFingerprints(it.toPath(), false)
            }
            else {
              emptyList()
            }
          }

          val isMatching = hasMatchingFp(thisClientHistoricalFps, clientHisoricalFps)
          // The name fallback applies only when no fingerprint list was obtained at all; an empty
          // but non-null list sends every directory to the other entry.
          if (isMatching || (clientHisoricalFps == null && clientLogDir.name == currentClientDir?.name)) {
            matchingClientDirs.add(clientLogDir.toPath())
          }
          else {
            notMatchingClientDirs.add(clientLogDir.toPath())
          }
        }

      // When the scan completes, the result always has these two entries in this order, and either
      // list may be empty.
      val matchingDirsEntry = LogProvider.LogsEntry(decryptString(1607778041, 1607776117, stringKey), matchingClientDirs)
      val allOtherDirsEntry = LogProvider.LogsEntry(decryptString(1607778040, -1607771664, stringKey), notMatchingClientDirs)
      return listOf(matchingDirsEntry, allOtherDirsEntry)
    }
    catch (ex: Exception) {
      // Any Exception from the fingerprint fetch or the directory scan is logged, and no extra
      // entries are returned.
      LOG.error(decryptString(1607778047, 1607767093, stringKey), ex)
      return emptyList()
    }
  }

  /**
   * Returns true when at least one client fingerprint string appears in hostFingerprints; a null
   * or empty host list, or a null client list, gives false. contains scans the list, so the cost
   * grows with the product of both sizes.
   */
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints.isNullOrEmpty()) {
      return false
    }

    return clientFingerprints?.any { clientFingerprint ->
      hostFingerprints.contains(clientFingerprint.fingerprint)
    } ?: false
  }
}

/**
 * File-level logger used by the error path of getAdditionalLogFiles.
 */
private val LOG = com.intellij.openapi.diagnostic.Logger.getInstance(ThinClientLogProvider::class.java)
