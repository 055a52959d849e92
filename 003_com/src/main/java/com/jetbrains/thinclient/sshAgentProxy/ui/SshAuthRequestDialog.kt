/*
 * Builds a modal dialog that shows which process is asking for SSH authentication and lets the
 * user choose how to answer: forward the local agent or use a specified key file, plus an access
 * type from a combo box. The Kotlin UI DSL panel binds its controls to the AuthDialogState fields,
 * and those values are written back only when applyChangesToState is called. A link toggles a
 * read-only text area holding the requester's process tree or command line; one shared observable
 * flag drives both the link text and the area's visibility. Every user-visible text is fetched
 * from the message bundle using keys produced by decodeString from a packed table in the companion
 * object.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toNullableProperty
import com.intellij.ui.layout.ValidationInfoBuilder
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle.message
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo
) : DialogBuilder() {

  /**
   * Single source of truth for the command-line toggle; listeners registered with afterChange
   * update the link label and the scroll pane, so changing it anywhere keeps both in sync.
   */
  private val commandLineVisible = AtomicProperty<Boolean>(false)
  /**
   * Kept separately from the wrapper panel because only the DSL panel owns the bindings that
   * apply() pushes into the state.
   */
  private val dialogPanel: DialogPanel

  init {
    // The first element is the outer BorderLayout wrapper shown in the dialog, the second is the
    // DSL panel nested inside it.
    val (requestPanel, requestDialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    dialogPanel = requestDialogPanel

    setCenterPanel(requestPanel)

    // The long literal is truncated to its low 32 bits and the same seed is shared by the three
    // key lookups below.
    val seed = 77220544302532L.toInt()
    addCancelAction().setText(message(decodeString(-1327214820 + -(-2617).toChar().code, -1327214820 + -(-6553).toChar().code, seed)))
    addOkAction().setText(message(decodeString(-1327214820 + -(-2614).toChar().code, -1327214820 + -(-10070).toChar().code, seed)))
    setTitle(message(decodeString(-1327214820 + -(-2615).toChar().code, -1327214820 + -(-12511).toChar().code, seed)))
  }

  fun applyChangesToState() {
    // Copies the current control values into authDialogState through the bindText, bind and
    // bindItem bindings; until this runs the state keeps its old values.
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
  ): Pair<JPanel, DialogPanel> {
    val requestDialogPanel = panel {
      row {
        label(message(decodeString(1473226800 - (-30439).toChar().code, -1473226800 - -23600, 5173962378122L.toInt())))
      }
      panel {
        // A zero vertical gap keeps the pid and executable rows packed tightly together under the
        // heading.
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(message(decodeString(423880380 - 32667, 423880380 - 27088, 98590550455200L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(message(decodeString(133560330 - (-15472).toChar().code, -133560330 - -(-2265).toChar().code, 9904061063420L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }

      // The group is bound to connectionParams.forwardingType, so the selected radio button's enum
      // value (LocalAgent or SpecifiedKey) is what apply() stores.
      buttonsGroup("") {
        row {
          val seed = 88125993194432L.toInt()
          radioButton(message(decodeString(-1854247290 - -6334, -1854247290 - -(-28537).toChar().code, seed)), ForwardingType.LocalAgent).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = message(decodeString(1230223020 - (-5774).toChar().code, 1230091950 + (-13105).toChar().code, 63229278378417L.toInt()))
          }
        }
        row {
          val seed = 69064076605670L.toInt()
          val radio = radioButton(message(decodeString(-1002554430 - -(-3924).toChar().code, -1002554430 - -(-12094).toChar().code, seed)), ForwardingType.SpecifiedKey).gap(RightGap.SMALL)
          
          val textField = textFieldWithBrowseButton(
            message(decodeString(-1002554430 - -(-3923).toChar().code, -1002554430 - -(-6318).toChar().code, seed))
          )
          .align(AlignX.FILL)
          .onChanged {
            // Editing the key path implicitly switches the choice to the specified-key option, so
            // a typed path is never ignored by an unselected radio.
            radio.selected(true)
          }
          .validationOnApply { validateKeyPathIfNeeded(authDialogState, it) }
          .bindText(authDialogState.connectionParams::filePath)
          
          // Runs keyPathWatcher on the IO dispatcher inside the dialog's coroutine scope, so its
          // lifetime ends when that scope is cancelled.
          coroutineScope.launch(Dispatchers.IO) {
            textField.keyPathWatcher(authDialogState)
          }
        }
      }.bind(authDialogState.connectionParams::forwardingType)

      row(message(decodeString(1591320870 - (-23198).toChar().code, -1591320870 - -(-4159).toChar().code, 50490044280667L.toInt()))) {
        // Offers every ProvideAccessType entry in declaration order; the nullable-property adapter
        // is needed because bindItem works with nullable items.
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::accessType.toNullableProperty())
      }.topGap(TopGap.SMALL)

      row {
        link(linkText()) {
          // Flipping the flag fires the afterChange listeners registered below and in the
          // scroll-pane setup.
          toggleCommandLine()
        }.applyToComponent {
          commandLineVisible.afterChange {
            this.text = linkText()
          }
        }
      }
    }

    val seed = 2507109565254L.toInt()
    val dialogPanel = JPanel(BorderLayout())
    dialogPanel.add(requestDialogPanel, decodeString(1151318880 - 9102, -1151318880 - 15325, seed))

    // A process tree is multi-line text, so it keeps its own line breaks and gets a horizontal
    // scroll bar; a flat command line is word-wrapped instead and never scrolls horizontally.
    val wordWrap = requesterProcess.processTree == null
    val fullCommandLine = JTextArea(requesterProcess.processTree ?: requesterProcess.fullCommandLine).apply {
      lineWrap = wordWrap
      wrapStyleWord = wordWrap
      rows = 5
      isEditable = false
    }
    val scrollPane = ScrollPaneFactory.createScrollPane(fullCommandLine, true).apply {
      // Starts hidden because the flag is initially false.
      isVisible = commandLineVisible.get()
      commandLineVisible.afterChange {
        scrollPaneVisibilityChanged(this, it)
      }
      horizontalScrollBarPolicy = if (wordWrap) {
        JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
      } else {
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
      }
      verticalScrollBarPolicy = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
    }
    dialogPanel.add(scrollPane, decodeString(1151318880 - 9092, 1151318880 - 3222, seed))
    // Fixes a minimum width of 450 while leaving the height unconstrained via -1.
    dialogPanel.minimumSize = Dimension(450, -1)

    return dialogPanel to requestDialogPanel
  }

  private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {
    val empty = text.isEmpty()

    // An empty field is accepted only when an auto-detected key path exists on disk; otherwise the
    // typed text itself must name an existing file.
    if (empty && autoDetectedKeyPath != null && Files.exists(Path.of(autoDetectedKeyPath))) {
      return null
    }

    if (!Files.exists(Path.of(text))) {
      return ValidationInfo(message(decodeString(-1667603610 + -(-22814).toChar().code, -1667603610 + -(-10563).toChar().code, 27163040819229L.toInt())))
    }
    return null
  }

  private fun ValidationInfoBuilder.validateKeyPathIfNeeded(authDialogState: AuthDialogState, textField: TextFieldWithBrowseButton): ValidationInfo? {
    // Key-path checks are skipped entirely unless the specified-key option is the stored
    // forwarding type, so agent forwarding never fails validation.
    if (authDialogState.connectionParams.forwardingType != ForwardingType.SpecifiedKey) {
      return null
    }
    return validateKeyPathInput(textField.text, authDialogState.connectionParams.autodetectedKeyPath)
  }

  private fun linkText(): String {
    // The label reflects the current flag, so it is recomputed in the afterChange listener after
    // each toggle.
    return if (commandLineVisible.get())
      message(decodeString(-905169420 - 8553, -905169420 - -11748, 123429675302969L.toInt()))
    else message(decodeString(-905169420 - 8554, -905169420 - 11621, 123429675302969L.toInt()))
  }

  private fun toggleCommandLine() {
    val visible = commandLineVisible.get()
    commandLineVisible.set(!visible)
  }

  private fun scrollPaneVisibilityChanged(scrollPane: JScrollPane, visible: Boolean) {
    val window = SwingUtilities.windowForComponent(scrollPane)
    // While the dialog is not on screen nothing is changed, including the scroll pane's own
    // visibility.
    if (window == null || !window.isShowing) return // wait for the window to become visible

    scrollPane.isVisible = visible
    scrollPane.revalidate()
    window.revalidate()
    // Keeps the current width but snaps the height to the preferred height, so the window grows
    // when the text area appears and shrinks when it is hidden.
    window.setSize(window.width, window.preferredSize.height)
  }

  companion object {
    // Read and written by KeyPathPresenter
    var cachedValue: String? = null

    // Per-position masks applied while unpacking the string table
    private val SEGMENT_MASKS = intArrayOf(105, 103, 112, 29, 39, 17, 83)

    // Start key of a table entry, chosen by the entry's first character
    private val ENTRY_KEYS = intArrayOf(
      173, 189, 138, 229, 248, 74, 108, 231, 63, 209,
      144, 214, 28, 67, 161, 193, 249, 101, 155, 237,
      57, 86, 51, 5, 164, 61, 12, 192, 246, 170,
      139, 105, 110, 2, 127, 103, 227, 14, 13, 204,
      45, 245, 48, 119, 163, 72, 215, 41, 106, 90,
      124, 210, 176, 148, 158, 250, 11, 39, 207, 79,
      26, 102, 135, 88, 234, 60, 190, 146, 134, 179,
      131, 240, 46, 97, 62, 104, 68, 140, 59, 44,
      115, 37, 149, 76, 22, 197, 205, 221, 220, 162,
      89, 122, 222, 121, 255, 95, 185, 80, 244, 43,
      206, 167, 141, 216, 147, 113, 107, 52, 19, 129,
      34, 65, 116, 172, 180, 188, 212, 230, 47, 98,
      42, 53, 239, 184, 232, 70, 32, 142, 69, 160,
      203, 123, 199, 196, 233, 130, 49, 219, 120, 253,
      85, 55, 117, 132, 81, 99, 223, 186, 75, 91,
      54, 166, 4, 150, 182, 7, 242, 236, 168, 181,
      33, 136, 16, 0, 228, 15, 225, 213, 23, 36,
      175, 128, 9, 92, 177, 243, 83, 187, 151, 29,
      96, 156, 217, 125, 169, 143, 84, 78, 154, 218,
      198, 252, 56, 30, 191, 211, 71, 159, 208, 241,
      50, 145, 21, 251, 254, 178, 247, 133, 40, 112,
      66, 31, 235, 224, 24, 100, 87, 17, 73, 238,
      137, 174, 171, 153, 8, 35, 201, 194, 94, 118,
      126, 77, 1, 6, 18, 183, 27, 93, 114, 10,
      157, 165, 109, 82, 111, 202, 200, 20, 38, 152,
      3, 58, 226, 25, 64, 195
    )

    private val packedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Both blocks write into the same 35-slot array; the second starts at the index returned by
      // the first, so their entries are contiguous.
      val strings = arrayOfNulls<String>(35)
      val count = unpackBlock("", '\u000e', 2, strings, 0)
      unpackBlock("", '9', 80, strings, count)
      packedStrings = strings
      // Parallel cache to packedStrings, indexed the same way, filled lazily by decodeString.
      decodedStrings = arrayOfNulls(35)
    }

    // A block holds length-prefixed segments; the first segment's length is given separately
    private fun unpackBlock(block: String, firstLength: Char, key: Int, target: Array<String?>, start: Int): Int {
      // Each segment is read starting one position past the previous length character, which is
      // why offset starts at -1 and is incremented before every read.
      var count = start
      var segmentLength = firstLength.code
      var offset = -1
      while (true) {
        offset++
        val chars = block.substring(offset, offset + segmentLength).toCharArray()
        for (position in chars.indices) {
          // The per-character mask cycles through the seven SEGMENT_MASKS values by position and
          // is combined with the block-wide key.
          chars[position] = (chars[position].code xor (key xor SEGMENT_MASKS[position % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        offset += segmentLength
        if (offset >= block.length) return count
        // The character just after a segment encodes the next segment's length as its char code.
        segmentLength = block[offset].code
      }
    }

    // Decodes a table entry on first use and caches the result
    private fun decodeString(selector: Int, key: Int, seed: Int): String {
      // The table index is the low 16 bits of selector xor seed xor a fixed constant; it must land
      // inside the 35 slots or the array access throws.
      val index = (selector xor seed xor 0xffff9492.toInt()) and 0xffff
      // Returns the cached result, so each entry is decoded at most once.
      decodedStrings[index]?.let { return it }

      val chars = packedStrings[index]!!.toCharArray()
      // The first packed character's low byte selects the entry key, so entries with different
      // leading characters use different starting keys.
      val entryKey = ENTRY_KEYS[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - entryKey
      // Wraps the subtraction into a byte range, e.g. a low byte of 10 minus an entry key of 173
      // gives -163, then 93.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - entryKey
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Rotates the key right by three bits within a byte and mixes in the just-decoded
          // character, e.g. key 1 becomes 32 before the xor, so each even position depends on all
          // earlier even ones.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          // Odd positions keep an independent key chain updated the same way, starting from the
          // second byte of the mixed key.
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned and cached so repeated calls return the same String instance.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
