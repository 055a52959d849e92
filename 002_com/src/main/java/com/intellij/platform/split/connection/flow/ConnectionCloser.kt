/*
 * Runs a loop that reads frames from a FrameConnection and writes each one straight back, until
 * the scope stops being active, the channel closes, readFrame returns null or an exception ends
 * the loop. Each exit path is logged. Only uncaught errors that carry a message without the marker
 * text are forwarded through sendError. Afterwards the socket channel and both outgoing channels
 * are closed. Log texts come from a 16-slot string table that is filled when the file initializes
 * and is decoded lazily by decryptString, with the result cached per slot.
 */
package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException
import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

private class ConnectionCloser(private val connection: FrameConnection) {

  suspend operator fun invoke(scope: CoroutineScope) {
    // Long.toInt keeps only the low 32 bits; every decryptString call below receives this same
    // key, and the key takes part in computing the table index.
    val key = 74157455273523L.toInt()
    logger.info("${connection.getName()}${decryptString(549969720 - 24773, -549934368, key)}")
    try {
      // Both conditions are checked before each read, so cancellation or a closed channel ends the
      // loop without another readFrame.
      while (scope.isActive && connection.channel.isOpen) {
        val heartBeatPayload = connection.readFrame()
        // A null frame is treated as a normal end of input; the loop breaks and falls through to
        // the closing steps.
        if (heartBeatPayload == null) {
          logger.info("${connection.getName()}${decryptString(549969720 - 24774, -549919810, key)}")
          break
        }
        // The frame is echoed back unchanged as the reply.
        connection.sendFrame(heartBeatPayload)
      }
    }
    catch (_: CancellationException) {
      // kotlinx CancellationException aliases this type, so coroutine cancellation is caught here
      // rather than rethrown, which lets the closing steps below still run.
      logger.info("${connection.getName()}${decryptString(549969720 - 24775, 549936528, key)}")
    }
    catch (_: ClosedByInterruptException) {
      logger.info("${connection.getName()}${decryptString(549969720 - 24776, 549928594, key)}")
    }
    catch (_: InterruptedException) {
      logger.info("${connection.getName()}${decryptString(549969720 - 24769, 549921170, key)}")
    }
    catch (_: ClosedChannelException) {
      logger.info("${connection.getName()}${decryptString(549969720 - 24770, -549942840, key)}")
    }
    catch (_: NeedsReadException) {
      logger.info("${connection.getName()}${decryptString(549969720 - 24771, 549914827, key)}")
    }
    catch (e: Throwable) {
      // Any other throwable is logged first at info level, whatever its message.
      logger.info("${connection.getName()}${decryptString(549969720 - 24772, -549935228, key)}${e.message}")
      val msg = e.message
      // Errors without a message, or whose message contains the marker text, are not reported further
      if (msg != null && !msg.contains(decryptString(549969720 - 24765, -549916184, key))) {
        // IOExceptions are not logged as errors but are still forwarded through sendError.
        if (e !is IOException) {
          logger.error("${connection.getName()}${decryptString(549969720 - 24766, -549942510, key)}${e.message}", e)
        }
        logger.info("${connection.getName()}${decryptString(549969720 - 24767, -549931587, key)}${e.message}")
        // sendError runs before errorSendChannel is closed below, so the error can still be
        // queued.
        connection.sendError(e)
      }
    }

    // Each close sits in its own runCatching, so a failure in one does not skip the later ones;
    // the order is socket channel, then frame channel, then error channel.
    kotlin.runCatching { logger.info("${connection.getName()}${decryptString(549969720 - 24768, 549936901, key)}${connection.channel.hashCode()}${decryptString(549969720 - 24761, 549925512, key)}${connection.channel.isOpen}");connection.channel.close() }
    kotlin.runCatching { logger.info("${connection.getName()}${decryptString(549969720 - 24762, 549943458, key)}"); connection.frameSendChannel.channel().close() }
    kotlin.runCatching { logger.info("${connection.getName()}${decryptString(549969720 - 24763, -549932629, key)}");connection.errorSendChannel.channel().close() }
  }
}

// Encoded string table, unpacked from two length-prefixed segments
private val encryptedStrings: Array<String?> = arrayOfNulls<String>(16).also { table ->
  val next = unpackStrings("", '+'.code, 119, table, 0)
  // next is the first free slot after the first segment, so the second segment's entries are
  // appended after the first segment's.
  unpackStrings("", '3'.code, 48, table, next)
}

/**
 * Cache parallel to encryptedStrings; a slot stays null until its first decryptString call.
 */
private val decryptedStrings: Array<String?> = arrayOfNulls(16)

/**
 * Entries are length-prefixed: the first length comes from firstLength, and each later length is
 * the character just before its entry. Each character is XORed with segmentKey xor charMask(j),
 * where j restarts at 0 for every entry. The function returns the next free slot index.
 */
private fun unpackStrings(data: String, firstLength: Int, segmentKey: Int, out: Array<String?>, start: Int): Int {
  var index = start
  var length = firstLength
  var position = 0
  while (true) {
    val chars = data.substring(position, position + length).toCharArray()
    for (j in chars.indices) {
      chars[j] = (chars[j].code xor (segmentKey xor charMask(j))).toChar()
    }
    out[index++] = String(chars).intern()
    position += length
    // A segment ends exactly at the end of data, so there is no trailing length character.
    if (position >= data.length) return index
    length = data[position].code
    position++
  }
}

/**
 * The mask repeats every 7 positions; for example, position 8 gives 8 % 7 = 1, which maps to 126.
 */
private fun charMask(position: Int): Int = when (position % 7) {
  0 -> 61
  1 -> 126
  2 -> 42
  3 -> 76
  4 -> 77
  5 -> 122
  else -> 5
}

// Decodes and caches an entry of the string table
private fun decryptString(id: Int, salt: Int, key: Int): String {
  // The result must fall in 0..15, the size of both tables; masking to 16 bits alone does not
  // ensure that.
  val index = (id xor key xor 0x1040) and 0xffff
  if (decryptedStrings[index] == null) {
    val chars = encryptedStrings[index]!!.toCharArray()
    // The low byte of the entry's first character selects a shift that offsets both starting keys.
    val shift = cipherShift(chars[0].code and 0xff)
    val mixed = salt xor key
    // The shift is subtracted with wraparound into 0..255; for example, a low byte of 10 and a
    // shift of 30 give -20, which becomes 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate keys. After each character, its key is rotated right by
    // 3 within 8 bits and XORed with the decoded character, so each output depends on the earlier
    // outputs of the same parity. For example, with a key of 1, the rotation gives 32, and 32 is
    // then XORed with the character.
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    decryptedStrings[index] = String(chars).intern()
  }
  return decryptedStrings[index]!!
}

/**
 * Callers mask the input to 0..255, so only 255 reaches the else branch.
 */
private fun cipherShift(value: Int): Int = when (value) {
  0 -> 115; 1 -> 4; 2 -> 145; 3 -> 27; 4 -> 77; 5 -> 146; 6 -> 218; 7 -> 104
  8 -> 219; 9 -> 33; 10 -> 249; 11 -> 69; 12 -> 12; 13 -> 0; 14 -> 215; 15 -> 200
  16 -> 64; 17 -> 116; 18 -> 106; 19 -> 132; 20 -> 154; 21 -> 92; 22 -> 87; 23 -> 71
  24 -> 171; 25 -> 208; 26 -> 48; 27 -> 222; 28 -> 93; 29 -> 112; 30 -> 150; 31 -> 82
  32 -> 113; 33 -> 160; 34 -> 81; 35 -> 135; 36 -> 247; 37 -> 114; 38 -> 230; 39 -> 152
  40 -> 149; 41 -> 97; 42 -> 214; 43 -> 42; 44 -> 184; 45 -> 67; 46 -> 34; 47 -> 197
  48 -> 209; 49 -> 118; 50 -> 126; 51 -> 196; 52 -> 91; 53 -> 1; 54 -> 226; 55 -> 58
  56 -> 45; 57 -> 186; 58 -> 21; 59 -> 167; 60 -> 3; 61 -> 182; 62 -> 56; 63 -> 28
  64 -> 17; 65 -> 248; 66 -> 59; 67 -> 80; 68 -> 204; 69 -> 217; 70 -> 109; 71 -> 8
  72 -> 255; 73 -> 151; 74 -> 84; 75 -> 23; 76 -> 201; 77 -> 202; 78 -> 173; 79 -> 188
  80 -> 38; 81 -> 86; 82 -> 9; 83 -> 191; 84 -> 147; 85 -> 136; 86 -> 185; 87 -> 5
  88 -> 137; 89 -> 29; 90 -> 60; 91 -> 36; 92 -> 89; 93 -> 156; 94 -> 122; 95 -> 63
  96 -> 94; 97 -> 14; 98 -> 111; 99 -> 107; 100 -> 190; 101 -> 183; 102 -> 240; 103 -> 73
  104 -> 181; 105 -> 233; 106 -> 134; 107 -> 110; 108 -> 140; 109 -> 61; 110 -> 177; 111 -> 53
  112 -> 236; 113 -> 242; 114 -> 234; 115 -> 83; 116 -> 251; 117 -> 65; 118 -> 99; 119 -> 199
  120 -> 124; 121 -> 138; 122 -> 125; 123 -> 100; 124 -> 143; 125 -> 74; 126 -> 213; 127 -> 108
  128 -> 103; 129 -> 203; 130 -> 70; 131 -> 52; 132 -> 244; 133 -> 245; 134 -> 79; 135 -> 180
  136 -> 166; 137 -> 55; 138 -> 235; 139 -> 2; 140 -> 129; 141 -> 228; 142 -> 246; 143 -> 26
  144 -> 178; 145 -> 32; 146 -> 241; 147 -> 227; 148 -> 223; 149 -> 85; 150 -> 68; 151 -> 161
  152 -> 187; 153 -> 13; 154 -> 6; 155 -> 44; 156 -> 169; 157 -> 127; 158 -> 25; 159 -> 40
  160 -> 20; 161 -> 120; 162 -> 170; 163 -> 216; 164 -> 16; 165 -> 128; 166 -> 239; 167 -> 7
  168 -> 121; 169 -> 237; 170 -> 19; 171 -> 195; 172 -> 54; 173 -> 254; 174 -> 51; 175 -> 72
  176 -> 231; 177 -> 30; 178 -> 207; 179 -> 250; 180 -> 95; 181 -> 243; 182 -> 153; 183 -> 76
  184 -> 194; 185 -> 205; 186 -> 10; 187 -> 253; 188 -> 144; 189 -> 179; 190 -> 142; 191 -> 41
  192 -> 105; 193 -> 174; 194 -> 175; 195 -> 96; 196 -> 155; 197 -> 88; 198 -> 46; 199 -> 101
  200 -> 22; 201 -> 162; 202 -> 221; 203 -> 123; 204 -> 117; 205 -> 75; 206 -> 211; 207 -> 90
  208 -> 62; 209 -> 198; 210 -> 98; 211 -> 50; 212 -> 238; 213 -> 133; 214 -> 66; 215 -> 43
  216 -> 57; 217 -> 119; 218 -> 131; 219 -> 192; 220 -> 102; 221 -> 176; 222 -> 35; 223 -> 172
  224 -> 158; 225 -> 168; 226 -> 225; 227 -> 37; 228 -> 39; 229 -> 157; 230 -> 47; 231 -> 189
  232 -> 220; 233 -> 49; 234 -> 148; 235 -> 159; 236 -> 141; 237 -> 139; 238 -> 24; 239 -> 78
  240 -> 163; 241 -> 212; 242 -> 165; 243 -> 164; 244 -> 15; 245 -> 232; 246 -> 193; 247 -> 210
  248 -> 206; 249 -> 224; 250 -> 11; 251 -> 252; 252 -> 130; 253 -> 18; 254 -> 229
  else -> 31
}
