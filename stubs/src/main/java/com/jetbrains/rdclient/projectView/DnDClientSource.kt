// Stand-in for the rd client's DnDClientSource: drags started in a frontend project view pane.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import java.awt.Point
import java.awt.dnd.DragSourceDropEvent

abstract class DnDClientSource(projectViewPane: AbstractProjectViewPane) : DnDSource {
  abstract override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean

  abstract override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?

  /** The name the drag shows. */
  open fun getName(bean: DnDDragStartBean): String? = null

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}
