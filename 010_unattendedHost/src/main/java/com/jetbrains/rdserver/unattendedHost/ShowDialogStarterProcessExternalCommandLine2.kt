/*
 * Opens a named IDE dialog on request and reports the outcome as a CliResult. invoke compares
 * requestedDialog with labels taken from an encoded string table. Depending on the match, it opens
 * the full settings dialog or the plugin configurable for the default project, or passes a decoded
 * action id to ShowDialogStarter.invokeAction. A null or unmatched name shows an error dialog and
 * returns exit code 1. The companion builds the encoded table once at class init and keeps a
 * parallel cache that decodeString fills lazily, so each entry is decoded at most once.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import kotlinx.coroutines.CoroutineScope

internal class ShowDialogStarterProcessExternalCommandLine2(private val requestedDialog: String?,
                                                           private val showDialogStarter: ShowDialogStarter) {
  suspend fun invoke(scope: CoroutineScope): CliResult {
    // toInt keeps only the low 32 bits of the literal. The same salt goes to every decodeString
    // call, where it helps choose both the table slot and the key bytes.
    val salt = 75522365345748L.toInt()
    when (requestedDialog) {
      // Each label is decoded when its branch is checked and compared by equality, so a null
      // requestedDialog matches no label and reaches else.
      decodeString(-339602370 - -25631, 339602370 - 8996, salt) -> {
        // getServiceAsync suspends until ProjectManager is available. Using the default project
        // means no open project is required.
        val projectManager = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java)
        val project = projectManager.defaultProject
        // The configurable groups come back as an array and are spread into the vararg parameter
        // of showSettingsDialog.
        ShowSettingsUtil.getInstance().showSettingsDialog(project, *ShowSettingsUtilImpl.getConfigurableGroups(project, true))
      }
      decodeString(-339602370 - -25633, 339602370 - 16551, salt) ->
        showDialogStarter.invokeAction(decodeString(-339602370 - -25622, 339602370 - 5607, salt))
      decodeString(-339602370 - -25632, 339602370 - 17298, salt) ->
        showDialogStarter.invokeAction(decodeString(-339602370 - -25625, 339602370 - 506, salt))
      decodeString(-339602370 - -25630, -339602370 - -26704, salt) -> {
        val projectManager = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java)
        val project = projectManager.defaultProject
        // A new configurable is created for each request.
        val configurable = PluginManagerConfigurable()
        try {
          ShowSettingsUtil.getInstance().editConfigurable(project, configurable)
        }
        finally {
          // The finally block releases the configurable's UI resources even when editConfigurable
          // throws.
          configurable.disposeUIResources()
        }
      }
      decodeString(-339602370 - -25627, -339602370 - -6192, salt) ->
        showDialogStarter.invokeAction(decodeString(-339602370 - -25624, -339602370 - -5717, salt))
      else -> {
        // A null requestedDialog is replaced by a decoded fallback, so the bundle message always
        // receives an argument.
        val message = CodeWithMeUnattendedHostBundle.message(
          decodeString(-339602370 - -25619, 339602370 - 4401, salt),
          requestedDialog ?: decodeString(-339602370 - -25618, -339602370 - -14205, salt))
        Messages.showErrorDialog(message, CommonBundle.message(decodeString(-339602370 - -25621, 339602370 - 14041, salt)))
        // This early return skips the CliResult.OK below, so the caller gets the same text the
        // user saw, with code 1.
        return CliResult(1, message)
      }
    }
    return CliResult.OK
  }

  companion object {
    /**
     * Filled once in init, with 17 entries.
     */
    private val encodedStrings: Array<String?>
    /**
     * Same length as encodedStrings; a null slot means that entry has not been decoded yet.
     */
    private val decodedStrings: Array<String?>

    // Unpacks the encoded string table: two data blocks, each a sequence of length-prefixed chunks.
    init {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Only the first chunk has a fixed length. Each later length is read from the character just
      // before that chunk.
      var chunkLength = 8
      var position = -1
      var xorKey = 67
      var secondBlock = false

      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles with period 7 over chunk positions and is combined with xorKey. For
          // example, position 8 gives 8 % 7 = 1, so the mask is 40.
          val mask = when (j % 7) {
            0 -> 43
            1 -> 40
            2 -> 2
            3 -> 95
            4 -> 94
            5 -> 17
            else -> 72
          }
          chars[j] = (chars[j].code xor (xorKey xor mask)).toChar()
          j++
        }
        while (j < chars.size)
        // Interning lets equal strings share one instance.
        strings[count++] = String(chars).intern()

        // After this step, position points at the length character. The position++ at the top of
        // the loop then skips past it.
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // Finishing the second block ends the loop, and the table is published below.
        if (secondBlock) break

        // The second block starts over with its own first chunk length and xorKey.
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        xorKey = 17
        secondBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(17)
    }

    // Decodes the table entry selected by index and salt once and caches it.
    private fun decodeString(index: Int, keySeed: Int, salt: Int): String {
      // The slot is index xor salt xor a constant, masked to 16 bits. It must fall in 0..16, or
      // the array access throws.
      val slot = (index xor salt xor 0x3789) and 0xffff

      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first character picks an offset through a fixed table of 256 cases.
        val offset = when (chars[0].code and 0xff) {
          0 -> 69; 1 -> 73; 2 -> 84; 3 -> 12; 4 -> 229; 5 -> 46; 6 -> 136; 7 -> 174
          8 -> 206; 9 -> 185; 10 -> 242; 11 -> 33; 12 -> 239; 13 -> 126; 14 -> 4; 15 -> 207
          16 -> 115; 17 -> 16; 18 -> 58; 19 -> 27; 20 -> 152; 21 -> 5; 22 -> 209; 23 -> 49
          24 -> 234; 25 -> 90; 26 -> 82; 27 -> 195; 28 -> 32; 29 -> 178; 30 -> 10; 31 -> 3
          32 -> 215; 33 -> 31; 34 -> 66; 35 -> 93; 36 -> 61; 37 -> 9; 38 -> 240; 39 -> 191
          40 -> 11; 41 -> 40; 42 -> 198; 43 -> 172; 44 -> 18; 45 -> 137; 46 -> 97; 47 -> 238
          48 -> 166; 49 -> 120; 50 -> 156; 51 -> 42; 52 -> 98; 53 -> 157; 54 -> 21; 55 -> 179
          56 -> 170; 57 -> 159; 58 -> 36; 59 -> 41; 60 -> 43; 61 -> 231; 62 -> 165; 63 -> 245
          64 -> 246; 65 -> 248; 66 -> 13; 67 -> 151; 68 -> 25; 69 -> 111; 70 -> 145; 71 -> 236
          72 -> 232; 73 -> 29; 74 -> 189; 75 -> 183; 76 -> 100; 77 -> 86; 78 -> 106; 79 -> 57
          80 -> 67; 81 -> 201; 82 -> 50; 83 -> 230; 84 -> 48; 85 -> 55; 86 -> 218; 87 -> 104
          88 -> 19; 89 -> 30; 90 -> 123; 91 -> 243; 92 -> 81; 93 -> 0; 94 -> 222; 95 -> 99
          96 -> 180; 97 -> 103; 98 -> 216; 99 -> 181; 100 -> 45; 101 -> 101; 102 -> 169; 103 -> 252
          104 -> 168; 105 -> 194; 106 -> 77; 107 -> 146; 108 -> 51; 109 -> 171; 110 -> 75; 111 -> 208
          112 -> 108; 113 -> 8; 114 -> 113; 115 -> 188; 116 -> 205; 117 -> 85; 118 -> 94; 119 -> 233
          120 -> 237; 121 -> 147; 122 -> 150; 123 -> 192; 124 -> 228; 125 -> 223; 126 -> 129; 127 -> 68
          128 -> 182; 129 -> 127; 130 -> 141; 131 -> 37; 132 -> 143; 133 -> 56; 134 -> 38; 135 -> 193
          136 -> 226; 137 -> 17; 138 -> 155; 139 -> 119; 140 -> 199; 141 -> 187; 142 -> 225; 143 -> 160
          144 -> 122; 145 -> 184; 146 -> 247; 147 -> 91; 148 -> 28; 149 -> 224; 150 -> 130; 151 -> 7
          152 -> 44; 153 -> 96; 154 -> 125; 155 -> 176; 156 -> 14; 157 -> 52; 158 -> 80; 159 -> 217
          160 -> 65; 161 -> 24; 162 -> 95; 163 -> 219; 164 -> 78; 165 -> 202; 166 -> 64; 167 -> 39
          168 -> 70; 169 -> 109; 170 -> 154; 171 -> 131; 172 -> 23; 173 -> 118; 174 -> 254; 175 -> 250
          176 -> 251; 177 -> 114; 178 -> 63; 179 -> 26; 180 -> 47; 181 -> 210; 182 -> 88; 183 -> 107
          184 -> 133; 185 -> 34; 186 -> 162; 187 -> 138; 188 -> 92; 189 -> 20; 190 -> 1; 191 -> 161
          192 -> 241; 193 -> 255; 194 -> 175; 195 -> 71; 196 -> 212; 197 -> 153; 198 -> 164; 199 -> 76
          200 -> 121; 201 -> 134; 202 -> 117; 203 -> 116; 204 -> 227; 205 -> 139; 206 -> 112; 207 -> 213
          208 -> 128; 209 -> 53; 210 -> 132; 211 -> 6; 212 -> 249; 213 -> 244; 214 -> 72; 215 -> 144
          216 -> 211; 217 -> 196; 218 -> 74; 219 -> 89; 220 -> 149; 221 -> 140; 222 -> 148; 223 -> 15
          224 -> 197; 225 -> 102; 226 -> 22; 227 -> 204; 228 -> 35; 229 -> 83; 230 -> 220; 231 -> 200
          232 -> 158; 233 -> 142; 234 -> 177; 235 -> 87; 236 -> 221; 237 -> 60; 238 -> 167; 239 -> 59
          240 -> 54; 241 -> 214; 242 -> 105; 243 -> 163; 244 -> 62; 245 -> 124; 246 -> 110; 247 -> 2
          248 -> 135; 249 -> 190; 250 -> 253; 251 -> 235; 252 -> 186; 253 -> 79; 254 -> 173
          else -> 203
        }
        // Two key bytes come from keySeed xor salt: the low byte for even positions and the next
        // byte for odd ones. The offset is subtracted from each, modulo 256. For example, a low
        // byte of 10 with offset 200 gives -190, which wraps to 66.
        val mixed = keySeed xor salt
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256

        // Even and odd positions each keep their own running key. After each character, that key
        // is rotated right by 3 bits within a byte and xored with the decoded character, so each
        // output depends on all earlier outputs of the same parity.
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
        // The decoded text is interned and cached, so later calls with the same slot skip the
        // decoding loop.
        decodedStrings[slot] = String(chars).intern()
      }
      // The slot is non-null here because the branch above filled it if it was empty.
      return decodedStrings[slot]!!
    }
  }
}
