/*
 * Translates the state of a Swing component into properties of a backend UI control: visibility,
 * enabled, focus and tooltip, borders turned into margins or titled borders, size constraints, and
 * label text with its mnemonic. Most helpers are BeControl extensions that return either the same
 * control or a wrapped one, so callers chain them and must keep the returned value. Border and
 * size conversion depend on the BeConversionContext passed in. A cached string table supplies two
 * literals used by mnemonic handling and modal-window detection. Two further helpers dispatch
 * synthetic clicks and decide whether a component sits in a modal-like window.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext

import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.EventQueue
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.JRootPane
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

import org.jetbrains.annotations.Nls

internal object ComponentConverterUtil {

  // per-position keys used when reading the encoded string table
  private val chunkXorKeys = intArrayOf(20, 84, 19, 18, 110, 39, 78)

  // shift applied to the decoding keys, chosen by the first char of an encoded string
  private val decodeShifts = intArrayOf(
    15, 54, 48, 103, 156, 214, 105, 55, 195, 73,
    39, 116, 16, 235, 150, 141, 117, 181, 77, 245,
    52, 97, 123, 149, 203, 23, 114, 51, 191, 139,
    46, 166, 213, 192, 250, 138, 242, 71, 129, 125,
    135, 12, 33, 176, 94, 121, 0, 21, 165, 247,
    122, 67, 239, 206, 157, 37, 130, 161, 90, 38,
    201, 238, 91, 44, 147, 18, 119, 210, 226, 182,
    107, 225, 27, 82, 134, 65, 151, 99, 175, 56,
    126, 84, 3, 228, 25, 1, 102, 190, 218, 222,
    196, 208, 8, 255, 6, 40, 143, 202, 11, 229,
    110, 249, 20, 124, 88, 100, 9, 145, 254, 153,
    137, 14, 188, 251, 197, 118, 204, 207, 92, 28,
    232, 62, 4, 179, 185, 66, 115, 252, 86, 79,
    183, 194, 43, 120, 170, 47, 7, 32, 140, 127,
    180, 93, 31, 184, 163, 50, 221, 220, 89, 212,
    87, 148, 128, 217, 168, 61, 95, 162, 111, 253,
    205, 57, 177, 63, 53, 152, 230, 75, 187, 144,
    58, 42, 172, 246, 29, 216, 85, 104, 98, 131,
    74, 45, 171, 136, 2, 34, 60, 146, 241, 10,
    70, 83, 72, 19, 193, 36, 234, 17, 248, 35,
    41, 174, 112, 13, 155, 167, 243, 209, 154, 133,
    24, 160, 5, 101, 69, 142, 211, 227, 113, 158,
    240, 215, 68, 159, 219, 169, 108, 244, 224, 106,
    22, 26, 178, 237, 236, 96, 132, 80, 223, 59,
    231, 109, 198, 49, 233, 164, 200, 81, 186, 173,
    189, 64, 76, 199, 30, 78
  )

  /**
   * Filled once when the object initializes; decodeString reads entries from it by the index it
   * computes.
   */
  private val encodedStrings: Array<String?> = readStringTable()

  /**
   * Per-index cache of decoded entries; it has the same size as the table, so every computed index
   * must stay below 20.
   */
  private val decodedStrings = arrayOfNulls<String>(20)

  // reads two blobs of XOR-encoded chunks; every chunk after the first is prefixed by its length
  private fun readStringTable(): Array<String?> {
    // Each chunk's characters are XORed with blobKey xor chunkXorKeys[index % 7]. The first chunk
    // of a blob has a fixed length (6, then 33 for the second blob); after each chunk, the
    // character at offset holds the next chunk's length. The offset++ at the top of the loop steps
    // over that length character, so a length read at 6 starts the next chunk at 7. Only 20 slots
    // exist for the chunks of both blobs.
    val table = arrayOfNulls<String>(20)
    var count = 0
    var blob = ""
    var blobKey = 72
    var chunkLength = 6
    var offset = -1
    var lastBlob = false
    while (true) {
      offset++
      val chars = blob.substring(offset, offset + chunkLength).toCharArray()
      var index = 0
      do {
        // For example, position 8 uses chunkXorKeys[1] = 84, so with blobKey 72 each such
        // character is XORed with 72 xor 84 = 28.
        chars[index] = (chars[index].code xor (blobKey xor chunkXorKeys[index % 7])).toChar()
        index++
      }
      while (index < chars.size)
      table[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < blob.length) {
        chunkLength = blob[offset].code
        continue
      }
      // The second pass switches to the second blob with key 79; once that blob is consumed, the
      // loop ends.
      if (lastBlob) {
        break
      }
      blob = ""
      blobKey = 79
      chunkLength = 33
      offset = -1
      lastBlob = true
    }
    return table
  }

  // decodes an entry of the string table once and caches it
  private fun decodeString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of id xor key xor the constant select the table slot.
    val index = (id xor key xor 0xffff993f.toInt()) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The first encoded character, masked to one byte, picks the shift from the 256-entry table.
    val shift = decodeShifts[chars[0].code and 0xff]
    val mixed = seed xor key
    // Even and odd positions use separate keys, taken from the low and second bytes of seed xor
    // key, minus the shift and wrapped into 0..255. For example, a low byte of 10 with shift 15
    // gives -5, then 251.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // Each key is rotated right by 3 within 8 bits and mixed with the just-decoded character,
        // so every character depends on the earlier characters of the same parity. A key of 1
        // rotates to 32 before the XOR.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interned and cached, so later calls with the same slot return the same instance without
    // decoding again.
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }

  /**
   * Copies four Swing states onto the control; a hidden component maps to invisibleState, Hidden
   * by default.
   */
  fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
    return if (isVisible) {
      ControlVisibility.Visible
    }
    else {
      invisibleState
    }
  }

  fun Insets.isEmpty(): Boolean {
    return left == 0 && top == 0 && right == 0 && bottom == 0
  }

  /**
   * Returns the control itself when all insets are zero, so no margin wrapper is added. JBInsets
   * hold scaled values and are descaled first; plain Insets pass through unchanged.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) {
      return this
    }

    val margin = if (insets is JBInsets) {
      BeMarginsBuilder.margin(
        BeUtil.descale(insets.left),
        BeUtil.descale(insets.top),
        BeUtil.descale(insets.right),
        BeUtil.descale(insets.bottom)
      )
    }
    else {
      BeMarginsBuilder.margin(
        insets.left,
        insets.top,
        insets.right,
        insets.bottom
      )
    }
    return withMargin(margin)
  }

  /**
   * Copies the raw inset values without the JBInsets descaling that withMargin performs.
   */
  fun Insets.toBeMargin(): BeMargin {
    return BeMarginsBuilder.margin(left, top, right, bottom)
  }

  fun String.toBeLabel(): BeLabel {
    return BeLabel(false).apply {
      text.set(this@toBeLabel)
    }
  }


  /**
   * ActionToolbar and editor components always keep their border unconverted. A JTree is skipped
   * only in the SCROLL_PANE context, and any other component only when it is hidden inside
   * TREE_GRID.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    if (this is ActionToolbar) {
      return true
    }
    else if (this is EditorComponentImpl) {
      return true
    }
    else if (this is JTree) {
      return conversionContext == BeConversionContext.SCROLL_PANE
    }

    return !isVisible && conversionContext == BeConversionContext.TREE_GRID
  }

  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) {
      return this
    }

    // if we have no border - return immediately
    val border = component.border ?: return this

    // A titled border keeps its title, its left inside inset and its outside insets as a margin,
    // instead of becoming a plain margin.
    if (border is IdeaTitledBorder) {
      return withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
    }

    if (border is NamedBorder) {
      // Status bar widget borders, known by name, are dropped entirely.
      if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName()) {
        return this
      }
      else if (border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) {
        return this
      }
    }

    // All remaining borders become a margin equal to their insets; empty insets leave the control
    // unwrapped.
    val borderInsets = border.getBorderInsets(component)
    return withMargin(borderInsets)
  }

  private fun shouldConvertSizeConstraints(conversionContext: BeConversionContext): Boolean {
    return conversionContext == BeConversionContext.POPUP || conversionContext == BeConversionContext.TREE_GRID
  }

  /**
   * Applies only in POPUP and TREE_GRID. Each size is copied only when it was set explicitly and
   * both dimensions are positive, so a preferred size of 0x20 is skipped. Each applied size wraps
   * the previous result, in the order preferred, max, min.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (!shouldConvertSizeConstraints(conversionContext)) return this
    var control = this
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty) {
      control = control.withPreferredSize(
        component.preferredSize.width,
        component.preferredSize.height
      )
    }
    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty) {
      control = control.withMaxSize(
        component.maximumSize.width,
        component.maximumSize.height
      )
    }
    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty) {
      control = control.withMinSize(
        component.minimumSize.width,
        component.minimumSize.height
      )
    }
    return control
  }

  private val Dimension.isNotEmpty: Boolean get() = width > 0 && height > 0

  /**
   * The mnemonic is processed first. Rich text receives a foreground only when the color is not a
   * look-and-feel default, and other BeAbstractText subtypes get no text at all.
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    val processedText = processMnemonic(text, mnemonicIndex)
    when (this) {
      is BeRichText -> this.text.set(processedText.toRichText(currentForeground.getCustomForeground()))
      is BeLabel -> this.text.set(processedText)
    }
  }

  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    // Null text is treated as empty.
    val processingText = text ?: ""

    // Text starting with this table entry, ignoring case, is returned as is, and shortcutIndex is
    // left untouched.
    if (processingText.startsWith(decodeString(668325930 - 34166, 668325930 - 26039, 64664359324571L.toInt()), ignoreCase = true)) {
      return processingText
    }

    // A non-negative mnemonicIndex from the caller wins over the index UIUtil finds in the text. A
    // negative result is still stored in shortcutIndex, and the text is then kept unchanged.
    val retrievedIndex = if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(processingText) else mnemonicIndex
    val labelText = if (retrievedIndex >= 0) UIUtil.removeMnemonic(processingText) else processingText
    this.shortcutIndex.set(retrievedIndex)
    return labelText
  }

  /**
   * UIResource colors come from the look-and-feel defaults, so they map to null, meaning no custom
   * color.
   */
  internal fun Color?.getCustomForeground(): Color? {
    return if (this is UIResource) {
      null
    }
    else {
      this
    }
  }

  /**
   * Prefers a non-empty controlId, then dataId as a string, and finally an empty string.
   */
  internal fun BeControl.getControlOrDataId() = if (controlId.value.isEmpty()) {
    dataId.valueOrNull?.toString() ?: ""
  } else {
    controlId.value
  }

  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    // The click lands at the center of bounds, or at (0, 0) when bounds is null.
    val bounds = bounds?.getCenter() ?: Point()
    // Left button, most recent event time, clickCount as given, and not a popup trigger.
    val event = ClickListener.SyntheticClickEvent(
      this,
      EventQueue.getMostRecentEventTime(),
      InputEvent.BUTTON1_DOWN_MASK,
      bounds.x, bounds.y,
      clickCount,
      false,
      MouseEvent.BUTTON1,
    )

    // Handed straight to the IDE event queue's dispatchEvent rather than posted for later.
    IdeEventQueue.getInstance().dispatchEvent(event)
  }

  /**
   * False for a null component or one without a window ancestor. True when the window or any owner
   * is a modal dialog, or when its root pane carries either client property checked below.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) {
      return false
    }

    val window = SwingUtilities.getWindowAncestor(component) ?: return false

    if (isWindowOrItsAncestorModal(window)) {
      return true
    }

    // The settings-host marker counts only when it equals true; the next property counts whenever
    // it is non-null.
    if ((window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return true
    }

    if ((window as? RootPaneContainer)?.rootPane?.getClientProperty(decodeString(193721460 + 54668, -193721460 - 38182, 102434776240941L.toInt())) != null) {
      return true
    }

    return false
  }

  /**
   * Walks the owner chain upward, so a non-modal window owned by a modal dialog returns true. The
   * loop ends at the top-level window, whose owner is null.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    var currentAncestorWindow: Window? = window
    do {
      if (currentAncestorWindow is Dialog && currentAncestorWindow.isModal) {
        return true
      }
      currentAncestorWindow = currentAncestorWindow?.owner
    }
    while (currentAncestorWindow != null)
    return false
  }
}
