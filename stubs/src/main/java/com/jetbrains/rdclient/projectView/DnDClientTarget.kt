// Stand-in for the rd client's DnDClientTarget: drops onto nodes of a frontend project view pane.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientTarget<S : Any, T : Any>(protected val projectViewPane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(obj: Any): S?

  abstract fun getTarget(path: TreePath): T?

  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean

  abstract fun getTargetOrderType(target: T): RdDndTargetType

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  private fun resolve(event: DnDEvent): Pair<S, T>? {
    val tree = projectViewPane.tree ?: return null
    val point = event.point ?: return null
    val path = tree.getPathForLocation(point.x, point.y) ?: return null
    val source = getSource(event.attachedObject ?: return null) ?: return null
    val target = getTarget(path) ?: return null
    return source to target
  }

  private fun actionType(event: DnDEvent): RdDndActionType =
    if (event.action == DnDAction.MOVE) RdDndActionType.Move else RdDndActionType.Copy

  override fun update(event: DnDEvent): Boolean {
    val (source, target) = resolve(event) ?: run { event.setDropPossible(false); return false }
    val possible = isApplicableFor(source, target, RdDndOrderType.None, actionType(event))
    event.setDropPossible(possible)
    return possible
  }

  override fun drop(event: DnDEvent) {
    val (source, target) = resolve(event) ?: return
    val actionType = actionType(event)
    if (isApplicableFor(source, target, RdDndOrderType.None, actionType)) {
      execute(source, target, RdDndOrderType.None, actionType)
    }
  }
}
