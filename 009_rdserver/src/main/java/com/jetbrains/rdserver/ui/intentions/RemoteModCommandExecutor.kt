/*
 * Runs mod commands through the standard executor, but first checks whether the session behind the
 * editor, or the current client, is a guest. For a guest, the whole command tree is checked and,
 * if any part is unavailable, the entire command is swapped for a single error command.
 * Interactive and batch execution have separate availability rules: batch always accepts conflict
 * and option dialogs, while interactive accepts them only when a registry flag is on. The
 * companion supplies the error message key and the registry key from a string table that is filled
 * at class load and decoded per entry on first use.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModEditOptions
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModMoveFile
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

/**
 * Replaces commands that a guest can't execute with an error command,
 * non-guest sessions execute them regardless
 */
internal class RemoteModCommandExecutor : ModCommandExecutorImpl() {
  /**
   * Shared by all instances; it holds an eleven-slot table filled in init and a parallel cache
   * that decryptString fills lazily.
   */
  companion object {
    // per-character masks used when the string table is unpacked
    private val CHUNK_MASKS = intArrayOf(46, 31, 78, 1, 72, 124, 65)

    // shift looked up by the first character of a packed string
    private val STRING_SHIFTS = intArrayOf(
      138, 217, 20, 64, 107, 40, 222, 100, 68, 44,
      247, 48, 141, 134, 73, 6, 198, 61, 67, 169,
      111, 41, 87, 221, 194, 152, 191, 53, 249, 13,
      76, 177, 56, 210, 18, 30, 205, 148, 231, 16,
      120, 180, 173, 60, 33, 157, 62, 86, 55, 193,
      14, 31, 246, 0, 34, 251, 219, 147, 124, 1,
      71, 52, 186, 223, 153, 92, 38, 151, 181, 75,
      10, 168, 74, 218, 17, 164, 233, 146, 29, 2,
      237, 80, 195, 178, 69, 114, 159, 139, 253, 228,
      254, 118, 189, 104, 93, 174, 115, 192, 58, 83,
      170, 145, 238, 167, 103, 158, 239, 43, 70, 187,
      27, 112, 4, 206, 196, 81, 225, 72, 91, 98,
      36, 79, 46, 155, 204, 25, 188, 89, 121, 21,
      42, 226, 59, 140, 150, 117, 250, 3, 137, 136,
      230, 90, 97, 240, 197, 37, 102, 215, 200, 57,
      7, 19, 248, 15, 85, 224, 122, 45, 35, 199,
      208, 245, 123, 190, 229, 175, 5, 24, 129, 161,
      149, 11, 105, 184, 156, 49, 94, 165, 63, 77,
      172, 202, 8, 203, 101, 144, 182, 132, 116, 130,
      9, 154, 66, 160, 244, 109, 176, 39, 207, 28,
      234, 54, 171, 242, 128, 209, 243, 179, 185, 108,
      255, 88, 133, 201, 106, 131, 51, 142, 78, 211,
      127, 126, 212, 23, 252, 47, 183, 166, 12, 99,
      216, 119, 135, 213, 84, 236, 32, 214, 163, 82,
      241, 96, 232, 143, 227, 162, 110, 220, 65, 113,
      26, 22, 235, 50, 125, 95
    )

    /**
     * Packed entries, addressed by the index that decryptString derives from its id and salt.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Decoded results per index, so a repeated lookup returns the stored string without decoding
     * again.
     */
    private val decryptedStrings: Array<String?>

    init {
      // unpacks two length-prefixed blobs into the string table
      val strings = arrayOfNulls<String>(11)
      // Next free slot; chunks are stored in the order they are read, first blob then second.
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 26
      var offset = -1
      var key = 13
      var secondBlob = false
      // Each pass skips one character (the length prefix, or the start position for the first
      // chunk), decodes chunkLength characters, then reads the next length from the character
      // right after the chunk; once the first blob is used up the loop restarts once on the second
      // blob with its own first length and key.
      while (true) {
        offset++
        strings[count++] = decodeChunk(data.substring(offset, offset + chunkLength), key)
        offset += chunkLength
        if (offset < dataLength) {
          // The length of the following chunk is the character's code value, so one character
          // encodes a length of up to 65535.
          chunkLength = data[offset].code
          continue
        }
        // Only two blobs are read; the second exhaustion ends the loop.
        if (secondBlob) break
        secondBlob = true
        data = ""
        dataLength = data.length
        chunkLength = 19
        offset = -1
        key = 61
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    /**
     * Each character is xored with key xor a mask picked by position modulo 7, so masks repeat
     * every seven characters; e.g. position 9 with key 13 uses 13 xor 78 = 67.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var position = 0
      do {
        chars[position] = (chars[position].code xor (key xor CHUNK_MASKS[position % 7])).toChar()
        position++
      }
      while (position < chars.size)
      return String(chars).intern()
    }

    /**
     * Even and odd positions use separate 8-bit keys taken from the low and second bytes of seed
     * xor salt, each lowered by a shift picked by the first character and wrapped into 0..255 (key
     * 10 with shift 20 gives -10, then 246). After each character, its key is rotated right by 3
     * within 8 bits and xored with the decoded character, so each character depends on the earlier
     * ones of the same parity.
     */
    private fun decryptString(id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept; an index of 11 or more throws, and an unfilled slot fails
      // at the !! below.
      val index = (id xor salt xor 0xffffd192.toInt()) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = STRING_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decryptedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Built once per executor; substituted for the whole command when a guest can't run it.
   */
  private val commandIsNotAvailable: ModCommand =
    ModCommand.error(SplitBackendBundle.message(decryptString(1180983307, -1180975765, -1180978791)))

  /**
   * A getter, so the registry is read on every check and flag changes apply without a new
   * executor.
   */
  private val canShowDialog: Boolean get() = Registry.`is`(decryptString(804421209, 804420977, -804409399))

  /**
   * Non-guests are checked first and always run the command unchanged.
   */
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    if (!isGuest(editor)) {
      super.executeInteractively(context, command, editor)
      return
    }

    if (isAvailableForInteractive(command)) {
      super.executeInteractively(context, command, editor)
      return
    }

    // The whole command is replaced, so a composite with one unavailable child runs none of its
    // parts.
    super.executeInteractively(context, commandIsNotAvailable, editor)
  }

  /**
   * Few actions doesn't work from the Guest side, so they need to be disabled
   */
  private fun isAvailableForInteractive(command: ModCommand): Boolean =
    when (command) {
      //stop on the first unavailable action
      is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }

      //Not all commands are available for Guest

      is ModUpdateSystemOptions -> false

      //user dialogs
      is ModShowConflicts -> canShowDialog
      is ModEditOptions -> canShowDialog

      is ModChooseAction,
      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModMoveFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModUpdateReferences -> true
    }


  /**
   * No editor is passed here, so guest status comes only from the current client id.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    if (!isGuest()) {
      return super.executeInBatch(context, command)
    }

    if (isAvailableForBatch(command)) {
      return super.executeInBatch(context, command)
    }

    return super.executeInBatch(context, commandIsNotAvailable)
  }

  /**
   * The when has no else branch, so a new ModCommand subtype needs a branch here and in
   * isAvailableForInteractive.
   */
  private fun isAvailableForBatch(command: ModCommand): Boolean =
    when (command) {
      //stop on the first unavailable command
      is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }

      //Not all commands are available for Guest
      is ModUpdateSystemOptions -> false

      is ModShowConflicts,
      is ModChooseAction,

      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModMoveFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,

      is ModEditOptions,
      is ModUpdateReferences -> true
    }

  /**
   * Uses the editor's client id when there is an editor, otherwise ClientId.current; if no app
   * session is found, the caller is treated as a non-guest.
   */
  private fun isGuest(editor: Editor? = null): Boolean {
    return (editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current)
      .let { ClientSessionsManager.getAppSession(it) }
      ?.isGuest ?: false
  }
}
