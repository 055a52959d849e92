package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.model.ProjectViewNodeModel

/** A node of the backend's project tree as the frontend shows it; its [descriptor] is the backend's node model. */
class ThinClientProjectViewNode(project: Project, val descriptor: ProjectViewNodeModel?, private val childrenOf: (Int?) -> List<ThinClientProjectViewNode>) :
  AbstractTreeNode<ProjectViewNodeModel?>(project, descriptor) {
  val id: Int? get() = descriptor?.id

  /** Backend files have no frontend file. */
  val virtualFile: VirtualFile? get() = null

  override fun getName(): String = descriptor?.name ?: ""

  override fun getChildren(): Collection<ThinClientProjectViewNode> = childrenOf(id)

  override fun equals(other: Any?): Boolean = other is ThinClientProjectViewNode && other.descriptor?.id == descriptor?.id

  override fun hashCode(): Int = descriptor?.id ?: 0
}
