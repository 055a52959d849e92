/*
 * Turns a new-item popup panel into a remote UI model: it finds the first text box and first tree
 * grid among the models of the panel's Swing descendants and wires keyboard and mouse handling
 * onto them. Enter in the text box and double-click on the grid both fire the panel's apply
 * action. Up and down keys typed in the text box move the grid selection with wrap-around. The
 * companion object holds two lookup tables, an array filled once by unpacking chunked data, and a
 * cache, which together produce the message text used by the fallback label.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

public class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(
    component: NewItemSimplePopupPanel, 
    trackOptions: TrackOptions, 
    lifetime: Lifetime
  ): BeControl {
    // Collects every JComponent below the panel depth-first, walking each component's Swing
    // children.
    val components = TreeTraverse.descendantsDfs<JComponent>(component) { it.components.filterIsInstance<JComponent>().asSequence() }
    
    // Each component is converted to its model, and the first text box found among all resulting
    // model descendants is taken, or null if none exists.
    val textBox: BeTextBox? = components
      .map { it.toBeModel(trackOptions, lifetime).descendants() }
      .flatten()
      .filterIsInstance<BeTextBox>()
      .firstOrNull()
    textBox?.validationStyle?.set(ValidationStyle.InnerBorder)
    val grid: BeTreeGrid? = components
      .map { it.toBeModel(trackOptions, lifetime).descendants() }
      .flatten()
      .filterIsInstance<BeTreeGrid>()
      .firstOrNull()
    
    // Pressing Enter in the text box fires the apply action, and the returned control replaces the
    // bare text box in the final layout.
    val panel = textBox?.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
      component.applyAction.consume(null)
    }
    // A grid counts only if its hidden root has two or more entries; otherwise control falls to
    // the final return.
    if (grid != null && grid.fakeRoot.children.size > 1) {
      if (panel == null) {
        return grid
      } else {
        // Keeps the newly selected line scrolled into view when the arrow keys below change the
        // selection.
        grid.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
        
        // Takes a snapshot of the grid's lines at conversion time, so the key handlers index into
        // this fixed list.
        val gridItems = grid.descendantsOfType(BeTreeGridLine::class.java).toList()
        panel.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
          val selectedLine = gridItems.indexOfFirst { it.isSelected.value }
          // With no line selected, the key is ignored rather than picking a start line.
          if (selectedLine < 0) return@withCustomShortcut
          gridItems[selectedLine].isSelected.value = false
          val index = if (selectedLine == 0) gridItems.size - 1 else selectedLine - 1
          gridItems[index].isSelected.value = true
        }.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
          val selectedLine = gridItems.indexOfFirst { it.isSelected.value }
          if (selectedLine < 0) return@withCustomShortcut
          gridItems[selectedLine].isSelected.value = false
          val index = if (selectedLine == gridItems.size - 1) 0 else selectedLine + 1
          gridItems[index].isSelected.value = true
        }
        val panel2 = grid.withDoubleClick(lifetime) {
          component.applyAction.consume(null)
        }
        // Stacks the text box above the grid in two rows.
        return verticalGrid {
          row { panel }
          row { panel2 }
        }
      }
    } else {
      // Without a usable grid, returns the text box control, or a message label if there is no
      // text box either.
      return panel ?: label(SplitBackendBundle.message(decryptString(-881838960 - -5459, -881838960 - 7321, 28418916748048L.toInt())))
    }
  }

  companion object {
    // per-position masks applied to each packed chunk
    private val CHUNK_MASKS = intArrayOf(78, 86, 109, 62, 21, 115, 75)

    // byte permutation used to derive the start keys of a string
    private val KEY_PERMUTATION = intArrayOf(
      120, 19, 172, 171, 37, 79, 235, 112, 144, 62, 16, 230, 153, 252, 29, 133,
      44, 11, 81, 200, 110, 254, 198, 73, 249, 92, 8, 85, 43, 217, 215, 87,
      26, 166, 149, 140, 214, 115, 173, 9, 193, 128, 238, 218, 233, 250, 50, 51,
      161, 155, 13, 126, 139, 168, 179, 201, 183, 53, 74, 47, 20, 152, 158, 137,
      135, 255, 159, 248, 164, 246, 241, 39, 6, 0, 119, 31, 186, 229, 33, 25,
      56, 132, 240, 38, 125, 162, 2, 22, 109, 143, 154, 27, 175, 227, 116, 35,
      136, 71, 208, 225, 104, 211, 123, 236, 7, 170, 67, 194, 4, 205, 148, 188,
      146, 244, 23, 187, 106, 121, 93, 212, 181, 226, 210, 216, 14, 156, 49, 184,
      129, 52, 48, 209, 95, 12, 10, 182, 204, 113, 68, 141, 130, 108, 84, 69,
      223, 176, 65, 219, 3, 138, 222, 202, 42, 75, 190, 55, 118, 40, 105, 199,
      228, 196, 251, 89, 114, 122, 100, 57, 189, 124, 243, 24, 165, 231, 64, 78,
      180, 99, 224, 88, 98, 63, 111, 232, 76, 107, 59, 134, 203, 18, 117, 97,
      234, 77, 127, 191, 220, 80, 101, 142, 72, 185, 58, 147, 206, 32, 145, 36,
      253, 213, 247, 103, 197, 239, 174, 207, 221, 242, 237, 28, 131, 60, 245, 54,
      192, 82, 94, 177, 46, 102, 15, 41, 1, 91, 21, 90, 34, 163, 178, 83,
      30, 66, 167, 160, 195, 96, 61, 169, 17, 151, 5, 70, 150, 157, 45, 86
    )

    /**
     * Fills the array in two passes, and the second pass starts at the slot count returned by the
     * first.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(11).also {
      val count = unpackChunks("", 9, 8, it, 0)
      unpackChunks("", 2, 33, it, count)
    }

    /**
     * Cache parallel to the array above, holding each result once it has been computed.
     */
    private val decryptedStrings = arrayOfNulls<String>(11)

    // splits length-prefixed chunks out of the packed data and unmasks them
    private fun unpackChunks(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var chunkLength = firstLength
      var position = -1
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_MASKS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += chunkLength
        if (position >= data.length) return count
        chunkLength = data[position].code
      }
    }

    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // Picks the slot from the XOR of the index, the key and a constant, keeping the low 16 bits.
      val slot = (index xor key xor 0x42f7) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The start offset comes from the permutation table, indexed by the low byte of the first
        // character.
        val offset = KEY_PERMUTATION[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        // Even and odd positions get separate start keys, taken from the low and high bytes of
        // seed XOR key, each reduced by the offset modulo 256.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rolling key step: rotates the byte right by 3 and XORs in the decoded character. For
            // example, key 0x01 rotates to 0x20 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
