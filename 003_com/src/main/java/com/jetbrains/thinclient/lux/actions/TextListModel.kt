/*
 * Collects the trimmed, non-empty text of draw-text operations applied during one forced host
 * repaint into a Swing list model, notifying views of each appended row.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener

import javax.swing.AbstractListModel

class TextListModel(holder: LuxFrontendComponentHolder) : AbstractListModel<String>() {
  private val allText = mutableListOf<String>()

  init {
    val listener = object : LuxRendererListener {
      override fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation) {
        val command = operation.command as? LxDrawTextCommand ?: return
        val toDraw = command.text.trim()
        // Whitespace-only text is skipped, so it never becomes an empty row.
        if (toDraw.isEmpty()) return
        allText.add(toDraw)
        // The new row is the last index, so the third string gives the interval 2..2.
        fireIntervalAdded(this, allText.size - 1, allText.size - 1)
      }
    }
    val lifetime = LifetimeDefinition()
    holder.panel.addRendererListener(lifetime, listener)

    // Collect text only for one repaint of the host, then detach the listener
    holder.panel.forceHostToRepaint {
      lifetime.terminate()
    }
  }


  override fun getSize(): Int {
    return allText.size
  }

  /**
   * Rows are only ever appended, so an index that was valid once stays valid.
   */
  override fun getElementAt(index: Int): String {
    return allText[index]
  }
}
