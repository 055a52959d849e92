// Stand-in for the generated ProjectViewPaneModel: a backend project view pane, its nodes and requests.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.util.reactive.Signal

/** A node of the backend's project tree; [parentId] null for a top-level node. */
data class ProjectViewNodeModel(
  val id: Int,
  val parentId: Int?,
  val name: String,
  val filePath: String?,
  val isLeaf: Boolean,
  val dndTargetType: RdDndTargetType?,
)

data class ProjectViewNavigateRequest(val ids: List<Int>, val requestFocus: Boolean, val openInRightSplit: Boolean)

class ProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  /** The nodes by id, in tree order. */
  val nodes: MutableMap<Int, ProjectViewNodeModel> = java.util.Collections.synchronizedMap(LinkedHashMap())
  val navigate: Signal<ProjectViewNavigateRequest> = Signal()
  val runDndAction: RdCall<AbstractRdProjectViewDndAction, Unit> = RdCall()
}
