/*
 * Collects the on-screen regions of two kinds of Swing components into Area shapes in
 * drawComponent coordinates, then fills them with translucent colors taken from the registry. The
 * first kind is any component passing isBeControl (it has a certain client property or is a
 * BeControlsAccessibleJPanel); the second is a LuxFrontendPanel. The caller feeds components one
 * by one to handleComponent together with their ancestor chain, and the three shapes keep growing
 * across calls. paint() should run only after every component has been handled, because it draws
 * whatever has been collected so far. Registry keys and property names come from decryptString,
 * which decodes entries of a packed table on first use and caches them.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.SwingUtilities

// Helper class to collect beShapes and luxShapes and paint them after tree traversal
class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  /**
   * Union of regions to fill with the Be color. Nested Lux regions are cut out of it again.
   */
  private val beControlShape = Area()
  /**
   * Union of regions to fill with the Lux color. Nested Be regions and plain children of Lux
   * panels are cut out of it.
   */
  private val luxControlShape = Area()
  /**
   * Outlines of Lux panels nested directly in Be controls. paint() strokes them at full opacity so
   * the hole cut in the Be fill stays visible.
   */
  private val beControlLine = GeneralPath()

  /**
   * Sorts one component into one of four cases by its own kind and the kind of its first marked
   * ancestor. A Be control inside a Lux panel is added to the Be shape and removed from the Lux
   * shape. A Lux panel inside a Be control is added to the Lux shape, outlined and removed from
   * the Be shape. A plain component inside a Lux panel is removed from both shapes. A plain
   * component with no marked ancestor goes to renderer inspection.
   */
  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // skip(1) drops the first element of the chain before searching. find returns the first match
    // in the chain's order, or null when there is none; the kind checks below treat null as
    // neither kind.
    val parent = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }
    val currentIsBeControl = isBeControl(component)
    val currentIsLuxControl = isLuxControl(component)
    val parentIsBeControl = isBeControl(parent)
    val parentIsLuxControl = isLuxControl(parent)

    // Same control: already processed
    if (currentIsBeControl && parentIsBeControl) {
      return
    }
    if (currentIsLuxControl && parentIsLuxControl) {
      return
    }

    // Order matters. Later calls can subtract from areas that earlier calls added, so the final
    // shapes depend on visiting parents before their children.
    if (currentIsBeControl) {
      val bounds = visibleBounds(component, drawComponent)
      beControlShape.add(Area(bounds))
      if (parentIsLuxControl) {
        luxControlShape.subtract(Area(bounds))
      }
    }
    else if (currentIsLuxControl) {
      val bounds = visibleBounds(component, drawComponent)
      luxControlShape.add(Area(bounds))
      if (parentIsBeControl) {
        beControlLine.append(bounds, false)
        beControlShape.subtract(Area(bounds))
      }
    }
    else if (parentIsLuxControl) {
      val bounds = visibleBounds(component, drawComponent)
      luxControlShape.subtract(Area(bounds))
      beControlShape.subtract(Area(bounds))
    }
    else if (!parentIsBeControl) {
      handleRenderersIfNeeded(component)
    }
  }

  /**
   * Builds each cell's renderer component by hand, sets its bounds to the cell's rectangle in the
   * view's own coordinates, and passes it on. Only trees, tables and lists are handled; any other
   * component returns without effect.
   */
  fun handleRenderersIfNeeded(component: JComponent) {
    val stringKey = 97662809198089L
    // A registry flag chooses precise per-cell highlighting. When it is false, each loop stops
    // after its first iteration, so only the first row (for a table, every column of the first
    // row) is inspected.
    val preciseHighlighting = Registry.get(
      decryptString(452191500 - (-29888).toChar().code, 452191500 - (-29675).toChar().code, stringKey.toInt())).asBoolean()

    when (component) {
      is JTree -> {
        for (rowIndex in 0 until component.rowCount) {
          val path = component.getPathForRow(rowIndex)
          val value = path.lastPathComponent
          val renderer = component.cellRenderer
          // The renderer is asked for a not-selected, not-focused cell; the tree renderer is also
          // passed expanded=true and hasFocus=false.
          val rendererComponent = renderer.getTreeCellRendererComponent(component, value, false, false, true, rowIndex, false)
          rendererComponent.bounds = component.getRowBounds(rowIndex)
          handleRenderer(component, rendererComponent, value, preciseHighlighting)
          if (!preciseHighlighting) break
        }
      }
      is JTable -> {
        for (row in 0 until component.rowCount) {
          for (column in 0 until component.columnCount) {
            val value = component.getValueAt(row, column)
            val renderer = component.getCellRenderer(row, column)
            val rendererComponent = renderer.getTableCellRendererComponent(component, value, false, false, row, column)
            rendererComponent.setBounds(component.getCellRect(row, column, false))
            handleRenderer(component, rendererComponent, value, preciseHighlighting)
          }
          if (!preciseHighlighting) break
        }
      }
      is JList<*> -> {
        val list = component as JList<Any>
        for (index in 0 until list.model.size) {
          val value = list.model.getElementAt(index)
          val renderer = list.cellRenderer
          val rendererComponent = renderer.getListCellRendererComponent(list, value, index, false, false)
          rendererComponent.bounds = list.getCellBounds(index, index)
          handleRenderer(component, rendererComponent, value, preciseHighlighting)
          if (!preciseHighlighting) break
        }
      }
      else -> {
        return
      }
    }
  }

  /**
   * Coarse mode, or a cell whose value is a BeControl, marks the whole visible part of the host
   * component with one kind. That kind is chosen by the first marked component inside the
   * renderer, or Be when the value is a BeControl. Precise mode instead lays out the renderer and
   * adds each marked descendant's rectangle separately. The result is that a cell can mix both
   * colors.
   */
  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    val traverser = UIUtil.uiTraverser(rendererComponent).preOrderDfsTraversal()

    // The traversal is lazy, so the filters run each time children is iterated, including the
    // pre-order root itself.
    val children = traverser
      .filter { it.isVisible }
      .filter { isLuxControl(it) || isBeControl(it) }
    if (!preciseHighlighting || isBeControlData(nodeValue)) {
      // Uses the host component's visible bounds, not the cell's. In coarse mode a single cell
      // therefore colors the entire visible list, tree or table.
      val bounds = visibleBounds(component, drawComponent)
      val first = children.first()
      if (isBeControl(first) || isBeControlData(nodeValue)) {
        beControlShape.add(Area(bounds))
      }
      else if (isLuxControl(first)) {
        luxControlShape.add(Area(bounds))
      }
    }
    else {
      UIUtil.layoutRecursively(rendererComponent)
      // compute actually visible area of rendered renderer
      val rendererVisible = rendererComponent.bounds.intersection(component.visibleRect)
      if (rendererVisible.isEmpty) {
        return
      }
      children.forEach { child ->
        val shape = when {
          isBeControl(child) -> beControlShape
          isLuxControl(child) -> luxControlShape
          else -> return@forEach
        }

        // compute child area in renderer coordinates
        val rect = SwingUtilities.convertRectangle(child, child.bounds, rendererComponent)
          .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (rect.isEmpty) {
          return@forEach
        }

        // add to output shape in drawComponent coordinates
        rect.x += rendererComponent.x
        // Shifts from renderer coordinates to host coordinates. For example, a renderer at (0,40)
        // sized 200x20 with a child at (10,2) sized 50x16 gives (10,42,50,16).
        rect.y += rendererComponent.y
        val rectangle = SwingUtilities.convertRectangle(component, rect, drawComponent)

        shape.add(Area(rectangle))
      }
    }
  }

  /**
   * Converts the component's visible rectangle, given in its own coordinates, into drawComponent
   * coordinates. This way all shapes share one coordinate space.
   */
  private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle {
    val bounds = SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)
    return bounds
  }

  /**
   * Fills Lux before Be, so wherever both shapes still overlap the Be color is on top. Leaves g's
   * color set to the last one used.
   */
  fun paint() {
    val stringKey = 3392126512542L
    val luxControlColor: Color = getColor(
      Registry.get(decryptString(897698430 - 20520, 897698430 - (-14174).toChar().code, stringKey.toInt())),
      Registry.get(decryptString(897698430 - 20521, -897698430 - -26946, stringKey.toInt())))
    val beControlColor: Color = getColor(
      Registry.get(decryptString(897698430 - 20522, 897698430 - (-32622).toChar().code, stringKey.toInt())),
      Registry.get(decryptString(897698430 - 20523, 897698430 - 31159, stringKey.toInt())))

    // Paint accumulated shapes
    if (!luxControlShape.isEmpty) {
      g.color = luxControlColor
      g.fill(luxControlShape)
    }
    if (!beControlShape.isEmpty) {
      g.color = beControlColor
      g.fill(beControlShape)
    }

    // not colorful border for be control nesting
    g.color = UIUtil.toAlpha(beControlColor, 255)
    g.draw(beControlLine)
  }

  /**
   * Either marker is enough: the presence of a client property whose name is decoded at runtime
   * (any non-null value), or the panel type. Non-JComponent values and null only pass the type
   * test.
   */
  private fun isBeControl(component: Component?): Boolean {
    val stringKey = 9754252227614L
    if (component is JComponent && component.getClientProperty(
        decryptString(-381544770 - -(-29420).toChar().code, -381544770 - -31763, stringKey.toInt())) != null) {
      return true
    }
    return component is BeControlsAccessibleJPanel
  }

  private fun isLuxControl(component: Component?): Boolean = component is LuxFrontendPanel

  private fun isBeControlData(data: Any?): Boolean {
    return data is BeControl
  }

  /**
   * Reads a color with magenta as the fallback, then replaces its alpha with the integer from the
   * second registry value.
   */
  private fun getColor(colorRegistry: RegistryValue, alphaRegistry: RegistryValue): Color {
    val luxColorBase = colorRegistry.asColor(JBColor.MAGENTA)!!
    val luxColor = UIUtil.toAlpha(luxColorBase, alphaRegistry.asInteger())
    return luxColor
  }

  // Packed string table and its lazily filled cache of decoded strings
  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * Walks two blobs of length-prefixed chunks. Each chunk is unmasked into the next of the 15
     * slots; after a chunk, the character at the current offset gives the next chunk's length.
     * When the offset reaches the end of the second blob, the loop stops.
     */
    init {
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 13
      var offset = -1
      var inSecondBlob = false
      // each blob holds length-prefixed chunks; the first chunk's length is fixed
      while (true) {
        offset++
        strings[count++] = unmaskChunk(blob.substring(offset, offset + chunkLength))
        offset += chunkLength
        if (offset < blobLength) {
          chunkLength = blob[offset].code
          continue
        }
        if (inSecondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 17
        offset = -1
        inSecondBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(15)
    }

    /**
     * XORs each character with 73 combined with a mask that repeats every 7 positions, so position
     * 7 uses the same mask as position 0. The do-while touches index 0 before checking the size.
     */
    private fun unmaskChunk(chunk: String): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 102
          1 -> 40
          2 -> 59
          3 -> 125
          4 -> 29
          5 -> 44
          else -> 31
        }
        chars[index] = (chars[index].code xor (73 xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    /**
     * Fixed one-to-one lookup used to turn the first character's low byte into a shift amount.
     * Inputs not listed, including 255, yield 160.
     */
    private fun substitute(value: Int): Int = when (value) {
      0 -> 138; 1 -> 229; 2 -> 219; 3 -> 196; 4 -> 5; 5 -> 44; 6 -> 27; 7 -> 37
      8 -> 193; 9 -> 141; 10 -> 96; 11 -> 40; 12 -> 113; 13 -> 155; 14 -> 252; 15 -> 212
      16 -> 245; 17 -> 248; 18 -> 157; 19 -> 173; 20 -> 162; 21 -> 3; 22 -> 180; 23 -> 65
      24 -> 228; 25 -> 178; 26 -> 250; 27 -> 143; 28 -> 55; 29 -> 158; 30 -> 72; 31 -> 10
      32 -> 238; 33 -> 67; 34 -> 12; 35 -> 129; 36 -> 203; 37 -> 165; 38 -> 32; 39 -> 49
      40 -> 33; 41 -> 156; 42 -> 57; 43 -> 241; 44 -> 114; 45 -> 142; 46 -> 89; 47 -> 218
      48 -> 71; 49 -> 202; 50 -> 125; 51 -> 159; 52 -> 223; 53 -> 92; 54 -> 2; 55 -> 222
      56 -> 207; 57 -> 217; 58 -> 4; 59 -> 66; 60 -> 83; 61 -> 242; 62 -> 106; 63 -> 243
      64 -> 154; 65 -> 224; 66 -> 90; 67 -> 137; 68 -> 254; 69 -> 18; 70 -> 101; 71 -> 149
      72 -> 231; 73 -> 7; 74 -> 205; 75 -> 133; 76 -> 8; 77 -> 35; 78 -> 16; 79 -> 239
      80 -> 82; 81 -> 185; 82 -> 26; 83 -> 170; 84 -> 208; 85 -> 183; 86 -> 68; 87 -> 69
      88 -> 131; 89 -> 112; 90 -> 117; 91 -> 104; 92 -> 146; 93 -> 227; 94 -> 78; 95 -> 163
      96 -> 122; 97 -> 215; 98 -> 132; 99 -> 108; 100 -> 43; 101 -> 19; 102 -> 189; 103 -> 60
      104 -> 200; 105 -> 177; 106 -> 17; 107 -> 251; 108 -> 98; 109 -> 115; 110 -> 86; 111 -> 210
      112 -> 39; 113 -> 61; 114 -> 130; 115 -> 58; 116 -> 161; 117 -> 31; 118 -> 150; 119 -> 190
      120 -> 11; 121 -> 148; 122 -> 174; 123 -> 53; 124 -> 249; 125 -> 213; 126 -> 109; 127 -> 175
      128 -> 81; 129 -> 168; 130 -> 59; 131 -> 34; 132 -> 201; 133 -> 47; 134 -> 73; 135 -> 191
      136 -> 14; 137 -> 74; 138 -> 126; 139 -> 20; 140 -> 80; 141 -> 182; 142 -> 232; 143 -> 164
      144 -> 95; 145 -> 187; 146 -> 79; 147 -> 194; 148 -> 23; 149 -> 51; 150 -> 116; 151 -> 176
      152 -> 127; 153 -> 140; 154 -> 216; 155 -> 255; 156 -> 135; 157 -> 91; 158 -> 9; 159 -> 119
      160 -> 209; 161 -> 85; 162 -> 167; 163 -> 204; 164 -> 94; 165 -> 64; 166 -> 181; 167 -> 151
      168 -> 62; 169 -> 240; 170 -> 38; 171 -> 123; 172 -> 198; 173 -> 233; 174 -> 99; 175 -> 120
      176 -> 197; 177 -> 246; 178 -> 45; 179 -> 42; 180 -> 184; 181 -> 199; 182 -> 36; 183 -> 103
      184 -> 124; 185 -> 139; 186 -> 63; 187 -> 188; 188 -> 107; 189 -> 105; 190 -> 75; 191 -> 52
      192 -> 1; 193 -> 118; 194 -> 247; 195 -> 169; 196 -> 25; 197 -> 21; 198 -> 172; 199 -> 48
      200 -> 237; 201 -> 214; 202 -> 253; 203 -> 121; 204 -> 0; 205 -> 195; 206 -> 153; 207 -> 15
      208 -> 179; 209 -> 88; 210 -> 70; 211 -> 50; 212 -> 144; 213 -> 84; 214 -> 152; 215 -> 30
      216 -> 136; 217 -> 93; 218 -> 147; 219 -> 134; 220 -> 226; 221 -> 111; 222 -> 192; 223 -> 244
      224 -> 235; 225 -> 221; 226 -> 234; 227 -> 6; 228 -> 56; 229 -> 186; 230 -> 211; 231 -> 220
      232 -> 54; 233 -> 41; 234 -> 28; 235 -> 76; 236 -> 166; 237 -> 110; 238 -> 13; 239 -> 128
      240 -> 230; 241 -> 87; 242 -> 97; 243 -> 46; 244 -> 77; 245 -> 236; 246 -> 24; 247 -> 206
      248 -> 225; 249 -> 100; 250 -> 102; 251 -> 145; 252 -> 29; 253 -> 171; 254 -> 22
      else -> 160
    }

    /**
     * Maps indexKey and callSiteKey to a table slot, which must fall in 0..14. It decodes that
     * slot once, then returns the cached, interned string on later calls.
     */
    private fun decryptString(indexKey: Int, cipherKey: Int, callSiteKey: Int): String {
      val index = (indexKey xor callSiteKey xor 0xffff97c1.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The shift comes from the still-encoded first character. The key bytes then come from the
        // XOR of cipherKey and callSiteKey: the low byte for even positions and the next byte for
        // odd ones.
        val shift = substitute(chars[0].code and 0xff)
        val mixedKey = cipherKey xor callSiteKey
        var evenKey = (mixedKey and 0xff) - shift
        // Wraps the difference back into 0..255. For example, a byte of 10 and a shift of 30 gives
        // -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the decoded character, so each
            // character depends on the earlier ones of the same parity. For example, a key of 1
            // rotates to 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
