/*
 * Lets the thin client's project view act as a drag source. A drag can begin only when the pane
 * has a selection, and it carries the names and ids of the selected project view nodes as the
 * attached object. The drag's display name comes either from the first node or, for a local file
 * list, from a bundle message built from the file names. When a node drag ends without a
 * successful drop and the release point lies outside the frontend window, a coroutine in the
 * pane's binding lifetime scope asks the backend to copy those items to the client's file system.
 * Bundle keys come from a companion that unpacks its entries once and caches each transformed
 * entry by slot.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

internal class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
  /**
   * This check only asks whether anything is selected, so startDragging may still refuse the drag
   * when no selected object is a ThinClientProjectViewNode or none of them has an id.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val userObjects = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
    if (userObjects.isEmpty())
      return null

    // The first node's name labels the whole drag, even when several nodes are selected.
    val name = userObjects.first().name
    // Nodes without an id are left out, and if none remain the drag is refused rather than started
    // empty.
    val ids = userObjects.mapNotNull { it.id }
    if (!ids.any())
      return null

    return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids))
  }

  override fun getName(bean: DnDDragStartBean): String? {
    val attachedObject = bean.attachedObject
    return when (attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> attachedObject.name
      is ThinClientDndAttachedObject.LocalFiles -> getCopiedFileName(attachedObject)
      else -> null
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null || dropEvent == null) return
    // Only failed drops lead to the backend copy; a drop that a target accepted needs nothing more
    // from the source.
    if (dropEvent.dropSuccess) return

    val data = dragEvent.attachedObject
    if (data !is ThinClientDndAttachedObject.ProjectViewItems) return

    // This runs on the EDT because it reads Swing geometry, and it is tied to the pane's binding
    // lifetime.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val screenPoint = dropEvent.location ?: return@launch
      val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // convertPointFromScreen changes screenPoint in place, so afterwards it holds root-pane
      // coordinates and the containment check compares like with like.
      SwingUtilities.convertPointFromScreen(screenPoint, rootPane)
      // don't do anything if dropEvent happened ON FE
      if (rootPane.contains(screenPoint)) return@launch

      // The request always asks for a Copy with no ordering, using the ids captured when the drag
      // started.
      val dndAction = createProjectViewToClientFsDndRequest(data)
      // run the backend request off the EDT
      withContext(Dispatchers.Default) {
        dndAction.scheduleRunDndActionOnBackend(pane)
      }
    }
  }

  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
    // Every failure to read the file list (no transferable, an unsupported flavor or an IO error)
    // is treated the same as an empty list.
    val files = try {
      val transferable = data.filesTransferable
      val flavor = DataFlavor.javaFileListFlavor
      if (transferable != null && transferable.isDataFlavorSupported(flavor))
        transferable.getTransferData(flavor) as? List<*>
      else null
    } catch (_: UnsupportedFlavorException) {
      null
    } catch (_: IOException) {
      null
    }
    // With no files a fallback message is used; otherwise the message gets the first file's name
    // and the count of the rest, so three files give the first name and 2.
    if (files.isNullOrEmpty())
      return PlatformFrontendSplitBundle.message(decodeString(-1356967710 - -24505, -1356967710 - -12747, 16847799757776L.toInt()))
    // The cast expects javaFileListFlavor to yield File elements.
    val name = (files.first() as File).name
    val more = files.size - 1
    return PlatformFrontendSplitBundle.message(decodeString(-1356967710 - -24498, 1356967710 - 25553, 16847799757776L.toInt()), name, more)
  }

  internal fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    return DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)
  }

  // Strings are kept encoded and decoded on first use.
  companion object {
    /**
     * Seven per-position masks that unpackStrings combines with its mask argument, cycling through
     * them by character index modulo 7.
     */
    private val CHAR_MASKS = intArrayOf(83, 122, 102, 74, 110, 45, 83)

    /**
     * 256 entries indexed by the low byte of an entry's first char, giving the amount subtracted
     * from both starting keys in decodeString.
     */
    private val KEY_SHIFTS = intArrayOf(
      11, 169, 97, 212, 96, 178, 141, 74, 205, 213, 117, 73, 237, 185, 9, 113,
      27, 231, 189, 63, 211, 250, 145, 57, 160, 255, 147, 42, 253, 193, 182, 94,
      162, 163, 15, 18, 126, 93, 80, 123, 25, 77, 216, 43, 210, 225, 136, 204,
      223, 192, 254, 134, 31, 246, 215, 56, 158, 179, 228, 135, 104, 81, 167, 120,
      235, 149, 119, 45, 236, 12, 201, 115, 36, 164, 157, 188, 177, 0, 34, 227,
      166, 173, 230, 14, 133, 100, 156, 79, 75, 84, 165, 60, 195, 171, 41, 214,
      142, 138, 241, 65, 49, 118, 251, 19, 209, 66, 194, 111, 208, 226, 181, 151,
      180, 99, 175, 217, 222, 47, 5, 38, 152, 143, 7, 202, 116, 243, 30, 40,
      29, 159, 88, 125, 78, 245, 139, 86, 107, 1, 17, 53, 13, 203, 248, 122,
      24, 233, 26, 200, 37, 69, 28, 137, 229, 64, 98, 184, 187, 132, 85, 6,
      148, 168, 55, 110, 197, 170, 32, 35, 48, 71, 252, 174, 153, 51, 54, 89,
      23, 61, 3, 176, 33, 8, 4, 124, 239, 2, 190, 39, 224, 67, 95, 121,
      127, 221, 52, 161, 70, 129, 91, 191, 102, 90, 103, 244, 128, 44, 109, 154,
      247, 50, 101, 21, 112, 196, 155, 20, 76, 220, 242, 92, 46, 22, 144, 114,
      172, 198, 131, 16, 108, 83, 240, 62, 10, 234, 218, 58, 207, 249, 130, 72,
      105, 219, 106, 150, 238, 146, 206, 68, 140, 186, 183, 59, 82, 199, 232, 87
    )

    /**
     * Holds the unpacked entries, while decodedStrings caches each slot's result so that an entry
     * is transformed at most once.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      // Both arrays have ten slots, and the second unpack call fills slots starting at the count
      // returned by the first.
      val strings = arrayOfNulls<String>(10)
      val count = unpackStrings("", 4, 76, strings, 0)
      unpackStrings("", 41, 32, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(10)
    }

    // Splits a length-prefixed packed string into its parts, unmasking each one.
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      // Every part after the first is preceded by one char whose code gives its length, and the
      // loop returns the next free slot index once offset reaches the end.
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var i = 0
        do {
          // Each char is XORed with the mask argument combined with the cycling CHAR_MASKS entry.
          chars[i] = (chars[i].code xor (mask xor CHAR_MASKS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
    }

    private fun decodeString(slot: Int, seed: Int, mask: Int): String {
      // The slot index is the low 16 bits of slot xor mask xor 0x1b4c, so callers pass expressions
      // that work out to the wanted slot.
      val index = (slot xor mask xor 0x1b4c) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        // The low byte of seed xor mask starts the key for even positions and the next byte starts
        // the key for odd ones, each reduced by the shift and wrapped back into 0..255.
        val mixed = seed xor mask
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char its key is rotated right by 3 bits within a byte and XORed with the
            // new char, so each output char depends on every earlier char of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The interned result is stored so later calls for the same slot return it without
        // repeating the work.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
