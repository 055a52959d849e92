/*
 * Converts a Swing JComboBox into a remote UI model control and keeps the two in sync for the
 * given lifetime. convert picks an editable or non-editable model, then adds enabled state,
 * default property tracking, a validation state driven by a client property, and an optional empty
 * border. Items come from running each model element through the combo box's own cell renderer and
 * converting the rendered component. Selection changes flow back to Swing between the
 * beforeModelChange and afterModelChange hooks. In the non-editable case, Swing list changes
 * rebuild the remote item list. Property names and values are read through a cached string table
 * in the companion.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
  /**
   * The editable flag is read once here, so changing it later does not swap the model type. The
   * enabled state is copied at conversion time, before default property tracking is attached.
   */
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    val control = if (component.isEditable) getEditable(component, lifetime, trackOptions)
    else getNonEditable(component, lifetime, trackOptions)
    control.enabled.set(component.isEnabled)

    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, control, lifetime)
    // Maps the tracked client property to a validation state: two string-table values give error
    // and warning, and null resets to passed. Any other value leaves the previous state untouched,
    // because the when has no else branch.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decryptString(-1067696220 - 12466, -1067696220 - 5252, 6660426572398L.toInt()), trackOptions, lifetime) { value ->
      when (value) {
        decryptString(-585358620 - 12570, 585358620 + 22256, 72550002187602L.toInt()) -> control.validationResult.set(ValidationResult(ValidationStates.validationError))
        decryptString(-585358620 - 12575, -585358620 - 12573, 72550002187602L.toInt()) -> control.validationResult.set(ValidationResult(ValidationStates.validationWarning))
        null -> control.validationResult.set(ValidationResult(ValidationStates.validationPassed))
      }
    }
    // Only a Boolean true passes this equality check; any other value, including null, returns the
    // control without the border wrapper.
    if (component.getClientProperty(decryptString(-1067696220 - 12463, -1067696220 - -10046, 6660426572398L.toInt())) == true) {
      return control.withBorder(BeEmptyBorder())
    }
    return control
  }

  private fun getEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
    val items = convertEditableItems(component, trackOptions, lifetime)
    // The editor's own Swing component is converted on its own, so the remote editor mirrors what
    // the editor shows rather than a rendered item.
    val editorCell = component.editor.editorComponent
    val editorComponent = editorCell.toBeModel(trackOptions, lifetime)
    val beComboBox = BeEditorComboBox(editorComponent)
    beComboBox.values.addAll(items)
    beComboBox.validationStyle.set(ValidationStyle.Border)
    // Each remote selection change is written straight to Swing between the hooks. JComboBox
    // rejects indexes below -1 or at or above the model size, so the remote index must stay in
    // that range.
    beComboBox.selectedIndex.change.advise(lifetime) {
      trackOptions.beforeModelChange?.invoke()
      component.selectedIndex = it
      trackOptions.afterModelChange?.invoke()
    }
    return beComboBox
  }

  private fun getNonEditable(component: JComboBox<T>, lifetime: Lifetime, trackOptions: TrackOptions): BeComboBox {
    // Declared var so the refresh listener can replace it; the selection callback captures the
    // variable and so resolves indexes against the newest list.
    var items = convertNonEditableItems(component, trackOptions, lifetime)
    // Fallback chain: with index 2 of three items it picks the third item. With selectedIndex -1,
    // getOrNull yields null and the first item is used. With no items at all, the renderer is
    // asked to draw null at index 0 and that component is converted.
    val selectedItem =
      items.getOrNull(component.selectedIndex) ?: items.firstOrNull() ?: component.renderer.getListCellRendererComponent(JList(), null, 0, false, false)
        .toBeModel(trackOptions, lifetime)
    val beComboBox = lifetime.combobox(items, selectedItem, "", { selected ->
      if (!trackOptions.modelChangeTrack) return@combobox
      trackOptions.beforeModelChange?.invoke()
      (trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: component).selectedIndex = items.indexOf(selected)
      trackOptions.afterModelChange?.invoke()
    }, { it })
    if (trackOptions.componentChangeTrack) {
      // keeps the remote combo box items in sync with the Swing model
      val listener = object : ListDataListener {
        override fun intervalAdded(e: ListDataEvent?) = refresh()

        override fun intervalRemoved(e: ListDataEvent?) = refresh()

        override fun contentsChanged(e: ListDataEvent?) = refresh()

        // Every add, remove or content change rebuilds the whole list rather than patching the
        // affected interval. The items variable is swapped before the remote values, so a
        // selection arriving between the two steps already maps against the new list.
        private fun refresh() {
          val newItems = convertNonEditableItems(component, trackOptions, lifetime)
          items = newItems
          beComboBox.values.clear()
          beComboBox.values.addAll(newItems)
        }
      }
      // The listener is attached only if the lifetime is still alive and is removed when the
      // lifetime ends, so it cannot outlive the remote control.
      lifetime.bracketIfAlive({ component.model.addListDataListener(listener) },
                              { component.model.removeListDataListener(listener) })
    }
    return beComboBox
  }

  /**
   * Walks the model from 0 to size - 1 in order, so result positions match Swing model indexes; an
   * empty model yields an empty list.
   */
  private fun <R>convertItems(component: JComboBox<T>, itemConverter: (item: T, index: Int) -> R): List<R> {
    val count = component.model.size
    val items = mutableListOf<R>()
    for (i in 0 until count) {
      val modelItem = component.model.getElementAt(i)
      val item = itemConverter(modelItem, i)
      items.add(item)
    }
    return items
  }

  private fun convertEditableItems(component: JComboBox<T>,
                                   trackOptions: TrackOptions,
                                   lifetime: Lifetime): List<BeControl> {
    // Each element is rendered into a fresh JList as unselected and unfocused, then converted with
    // a new TrackOptions that carries only the session and false.
    return convertItems(component){ item, i  ->
      component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }
  }

  private fun convertNonEditableItems(component: JComboBox<T>,
                                      trackOptions: TrackOptions,
                                      lifetime: Lifetime): List<BeControl> {
    // Uses the same rendering as the editable path and is also the routine the refresh listener
    // calls again on each list change.
    return convertItems(component){ item, i ->
      component.renderer.getListCellRendererComponent(JList(), item, i, false, false)
        .toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }
  }

  companion object {
    // per-position masks used when unpacking the string table
    private val BLOB_MASKS = intArrayOf(94, 95, 102, 110, 67, 52, 51)

    // key shift chosen by the first character of an encoded string
    private val KEY_SHIFTS = intArrayOf(
      195, 72, 66, 85, 58, 81, 169, 226, 205, 73,
      17, 18, 222, 130, 194, 192, 115, 249, 27, 1,
      240, 142, 149, 103, 251, 232, 104, 182, 132, 138,
      112, 209, 217, 245, 67, 20, 252, 49, 136, 122,
      121, 13, 255, 144, 242, 54, 30, 118, 64, 151,
      172, 173, 0, 247, 23, 162, 12, 236, 60, 190,
      196, 126, 3, 48, 61, 96, 14, 146, 135, 59,
      128, 197, 160, 254, 200, 171, 154, 75, 65, 21,
      45, 113, 178, 100, 211, 79, 2, 43, 133, 189,
      145, 161, 39, 250, 253, 246, 63, 143, 42, 198,
      7, 47, 98, 177, 53, 102, 51, 164, 68, 207,
      186, 191, 204, 88, 117, 84, 8, 129, 107, 35,
      202, 16, 109, 10, 24, 231, 56, 62, 83, 229,
      134, 219, 34, 26, 15, 234, 127, 114, 193, 174,
      163, 157, 176, 216, 199, 110, 19, 167, 82, 120,
      92, 50, 46, 208, 94, 224, 55, 168, 140, 40,
      70, 206, 44, 87, 123, 77, 235, 228, 95, 101,
      99, 71, 52, 155, 86, 11, 156, 244, 4, 139,
      225, 141, 106, 97, 212, 239, 243, 36, 166, 28,
      25, 22, 188, 237, 201, 233, 32, 221, 57, 90,
      187, 111, 80, 125, 223, 181, 148, 184, 108, 89,
      78, 241, 158, 152, 179, 215, 137, 185, 41, 33,
      147, 175, 230, 37, 105, 159, 91, 29, 203, 214,
      213, 170, 116, 131, 248, 153, 183, 69, 31, 220,
      5, 180, 150, 218, 165, 38, 227, 6, 238, 93,
      119, 210, 74, 76, 9, 124
    )

    /**
     * Raw table entries, filled once in init and indexed by decryptString.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Lazily filled cache parallel to encryptedStrings; a null slot means the entry has not been
     * decoded yet.
     */
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      // The second call starts writing at the slot count returned by the first, so both blobs fill
      // one shared table.
      count = unpackBlob("", '\t'.code, 111, strings, count)
      unpackBlob("", 2, 5, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    // splits a blob into length-prefixed chunks, unmasking each one
    private fun unpackBlob(blob: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      // The first chunk length is passed in. After that, each chunk is preceded by one char
      // holding its length, which is why offset skips past it. The return value is the next free
      // slot in out.
      var next = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with the key combined with a mask chosen by position modulo 7, so
          // positions 0 and 7 share a mask.
          chars[j] = (chars[j].code xor (key xor BLOB_MASKS[j % 7])).toChar()
        }
        out[next++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) {
          return next
        }
        length = blob[offset].code
        offset++
      }
    }

    private fun decryptString(selector: Int, seed: Int, salt: Int): String {
      // The selector and salt are folded with a constant and cut to 16 bits to give the table
      // slot; the same arguments always reach the same slot and therefore hit the cache.
      val index = (selector xor salt xor 0x2c9f) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low 8 bits of the first stored char choose the shift, keeping the lookup within the
      // 256-entry table.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Even positions start from the low byte of seed XOR salt, minus the shift and wrapped into
      // 0..255; for example, 10 minus 30 gives -20, which becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // Odd positions start from the second byte of the same mix, wrapped the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded char, so each key depends on
          // all earlier output at its parity; for example, a key of 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded result is interned and cached, so later calls with the same slot skip decoding
      // and return the same instance.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
