/*
 * Decides which Swing components on the backend are rendered through a backend control model in
 * the Lux view, and binds the accepted ones. accept routes console views, editors, JCEF panels and
 * components that RemoteTransferUIManager marks as well be-controlizable, and every accepting
 * branch returns ACCEPT_SKIP_SUBTREE. bind converts the component with toBeModel, turns off local
 * editor painting for the binding lifetime and returns the model with the component that hosts it.
 * When LuxBackendLocalBindingManager.getScratchStrings() returns non-null, several checks invert
 * or short-circuit, so that value selects between two behaviours throughout. The companion holds
 * packed log messages that are decoded on first use and then cached.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import java.awt.Dialog
import java.awt.Window
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  companion object {
    // Per-position masks for the packed string chunks.
    private val CHUNK_MASKS = intArrayOf(61, 98, 96, 50, 102, 66, 95)

    // Start offsets for decoding a string, selected by its first character.
    private val CHAR_OFFSETS = intArrayOf(
      188, 15, 162, 48, 216, 201, 14, 224, 197, 22,
      207, 64, 220, 208, 33, 165, 136, 10, 88, 62,
      43, 72, 182, 217, 232, 211, 100, 116, 148, 206,
      200, 17, 226, 101, 121, 145, 134, 231, 6, 55,
      155, 143, 213, 247, 111, 76, 222, 117, 174, 221,
      8, 198, 24, 20, 151, 255, 189, 79, 38, 234,
      112, 57, 96, 97, 115, 144, 142, 147, 195, 236,
      127, 2, 123, 130, 104, 69, 34, 53, 128, 152,
      5, 61, 228, 98, 175, 86, 85, 244, 31, 120,
      227, 110, 199, 45, 119, 158, 238, 181, 78, 241,
      125, 51, 223, 205, 77, 187, 192, 39, 149, 54,
      190, 243, 219, 19, 252, 81, 41, 176, 30, 60,
      186, 1, 140, 209, 37, 114, 9, 89, 171, 25,
      126, 106, 12, 253, 118, 154, 172, 42, 160, 91,
      122, 166, 71, 250, 212, 65, 242, 4, 0, 214,
      141, 161, 99, 26, 50, 73, 107, 70, 21, 230,
      233, 92, 87, 194, 132, 105, 67, 58, 170, 173,
      196, 229, 159, 90, 245, 49, 146, 74, 28, 56,
      103, 23, 124, 84, 204, 52, 202, 35, 218, 179,
      83, 183, 109, 164, 240, 249, 150, 66, 7, 177,
      184, 95, 157, 246, 36, 113, 225, 139, 94, 169,
      180, 156, 13, 237, 131, 16, 75, 137, 248, 93,
      203, 191, 215, 239, 27, 235, 193, 167, 210, 32,
      11, 185, 254, 138, 108, 102, 3, 44, 46, 29,
      178, 135, 168, 129, 63, 251, 59, 163, 153, 80,
      133, 82, 47, 68, 40, 18,
    )

    /**
     * Filled once when the companion initialises; decodedStrings caches the decoded text for each
     * of the same 15 slots.
     */
    private val encodedStrings: Array<String?> = readEncodedStrings()
    private val decodedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    private fun readEncodedStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(15)
      val count = readChunks("", 14, 17, strings, 0)
      readChunks("", 2, 113, strings, count)
      return strings
    }

    // Each chunk is preceded by a character holding its length; the first length is given.
    private fun readChunks(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // position starts at -1 so the first increment lands on index 0; later increments step over
      // the length character that precedes each chunk.
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        target[count++] = unmaskChunk(blob.substring(position, position + length), key)
        position += length
        // Returns the next free slot, so a second call with this result as start appends after the
        // first batch.
        if (position >= blob.length) return count
        length = blob[position].code
      }
    }

    private fun unmaskChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        // The key is combined with a mask that repeats every seven characters, so index 8 uses the
        // same mask position as index 1.
        chars[index] = (chars[index].code xor (key xor CHUNK_MASKS[index % 7])).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Decodes and caches one of the packed string literals.
    private fun decodeString(selector: Int, key: Int, seed: Int): String {
      // The slot must fall within 0..14, or the array lookups below fail.
      val slot = (selector xor seed xor 0x29fc) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the first packed character picks the starting offset that both key
        // streams subtract.
        val base = CHAR_OFFSETS[chars[0].code and 0xff]
        val mixed = key xor seed
        // Subtraction wraps into 0..255: a low byte of 10 with a base of 20 gives -10, which
        // becomes 246.
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Each key rotates right by three within eight bits and then absorbs the character
            // just decoded, so even and odd positions form two separate chains.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached so that repeated log calls skip the decoding loop.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * In scratch mode only the well be-controlizable flag matters, and the type-specific checks
   * below are skipped.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    val scratchStrings = LuxBackendLocalBindingManager.getScratchStrings()
    val wellBeControlizable = RemoteTransferUIManager.isWellBeControlizable(component)
    if (scratchStrings != null) {
      return if (wellBeControlizable) LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      else LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
    }
    // The first matching branch wins, so the well be-controlizable flag overrides every type test.
    return when {
      wellBeControlizable -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      component is ConsoleViewImpl && shouldAcceptComponent(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      
      component is EditorComponentImpl && shouldAcceptEditor(component, adapter) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      component is JBCefBrowser.MyPanel -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
      else -> LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
    }
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    val scratchStrings = LuxBackendLocalBindingManager.getScratchStrings()
    val isBeControlizationForbiddenInLux = RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
    // The forbidden flag decides the result, with opposite meaning in the two modes.
    return if (scratchStrings == null) !isBeControlizationForbiddenInLux else isBeControlizationForbiddenInLux
  }

  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val scratchStrings = LuxBackendLocalBindingManager.getScratchStrings()
    val editor: EditorImpl = component.editor
    if (scratchStrings == null) {
      if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false
    }
    // Diff editors are rejected in both modes.
    if (editor.editorKind == EditorKind.DIFF) return false

    // The client property must equal true exactly, and a window that is not a RootPaneContainer
    // counts as false.
    val openingWindowHasLuxRemoteSettings = if (scratchStrings == null) {
      (adapter.window as? RootPaneContainer)?.rootPane
        ?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    } else {
      (adapter.window as RootPaneContainer?)?.rootPane
      false
    }
    if (openingWindowHasLuxRemoteSettings) return false

    // In the default mode a modal window rejects the editor, and the variable is then reused for
    // the scroll pane test, so the final result is true only when no JScrollPane is found.
    var isOpenedInModalDialog = adapter.window.isWindowOrItsAncestorModal()
    if (scratchStrings == null) {
      if (isOpenedInModalDialog) return false
      isOpenedInModalDialog = component.editor.component.isInsideScrollPane()
    }
    return if (scratchStrings == null) !isOpenedInModalDialog else isOpenedInModalDialog
  }

  private fun Component.isInsideScrollPane(): Boolean {
    val strings = LuxBackendLocalBindingManager.getScratchStrings()
    // Walks the parent chain and stops at the first JScrollPane.
    return TreeTraverse.pathToRoot(this) { it.parent }.any { it is JScrollPane }
  }

  override fun bind(
    lifetime: Lifetime,
    component: JComponent,
    adapter: LuxComponentAdapter,
  ): LuxBackendLocalBinder.BindingInfo? {
    val objId = 40230036332385L
    val path = LuxBackendLocalBindingManager.getScratchStrings()
    val session = if (path == null) {
      adapter.session
    } else {
      null
    }
    // Without a session there is nothing to track, so the adapter is logged and null means no
    // binding is made.
    if (session == null) {
      logger.error(decodeString(-922323302, 922342082, objId.toInt()) + adapter)
      return null
    }
    // The model tracks the component in the Lux conversion context for as long as lifetime lives.
    val model = component.toBeModel(
      TrackOptions(
        session,
        conversionContext = BeConversionContext.LUX
      ),
      lifetime,
    )
    suppressPainting(component, lifetime)
    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(model), getHostComponent(component))
  }

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    val objId = 112292298610686L
    val scratchStrings = LuxBackendLocalBindingManager.getScratchStrings()
    // In scratch mode nothing is suppressed, and only components that are not editors produce a
    // warning.
    if (scratchStrings != null) {
      if (component !is EditorComponentImpl) {
        logger.warn(decodeString(378666505, 378655926, objId.toInt()) + component)
      }
      return
    }
    when (component) {
      is EditorComponentImpl -> {
        suppressEditorPainting(component.editor, lifetime)
      }
      is LanguageConsoleImpl -> {
        // Both the output editor and the input editor of the language console are suppressed.
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      is ConsoleViewImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
      }
      is JBCefBrowser.MyPanel -> {
        
      }
      else -> {
        // Components that RemoteTransferUIManager reports as painted quickly are bound without a
        // warning.
        if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
          logger.warn(decodeString(378666505, 378655926, objId.toInt()) + component)
        }
      }
    }
  }

  private fun suppressEditorPainting(
    editor: EditorImpl,
    lifetime: Lifetime,
  ) {
    // Painting is switched off only while the lifetime is alive, and it is switched back on when
    // that lifetime ends.
    lifetime.bracketIfAlive({ editor.suppressPainting(true) }, { editor.suppressPainting(false) })
  }

  private fun getHostComponent(component: JComponent): JComponent {
    val scratchStrings = LuxBackendLocalBindingManager.getScratchStrings()
    return if (scratchStrings == null) {
      // In the default mode an editor is hosted through its scroll pane rather than its inner
      // component.
      if (component is EditorComponentImpl) component.editor.scrollPane else component
    } else {
      component
    }
  }

  private fun Window.isWindowOrItsAncestorModal(): Boolean {
    val strings = LuxBackendLocalBindingManager.getScratchStrings()
    // Follows the owner chain recursively, so a non-modal window owned by a modal dialog counts as
    // modal.
    return (this is Dialog && this.isModal) || this.owner?.isWindowOrItsAncestorModal() == true
  }
}
