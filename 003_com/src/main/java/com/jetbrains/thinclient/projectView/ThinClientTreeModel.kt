package com.jetbrains.thinclient.projectView

import com.intellij.util.ui.UIUtil
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of the backend pane's nodes under an invisible root. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()
  private val root = ThinClientProjectViewNode(binding.project, null, ::childrenOf)

  /** The nodes under node [id]; under the root (null), the top-level ones. */
  private fun childrenOf(id: Int?): List<ThinClientProjectViewNode> =
    binding.model.nodes.values.toList().filter { it.parentId == id }.map { ThinClientProjectViewNode(binding.project, it, ::childrenOf) }

  private fun children(parent: Any?): List<ThinClientProjectViewNode> =
    (parent as? ThinClientProjectViewNode)?.children?.toList() ?: emptyList()

  override fun getRoot(): Any = root

  override fun getChild(parent: Any?, index: Int): Any = children(parent)[index]

  override fun getChildCount(parent: Any?): Int = children(parent).size

  override fun isLeaf(node: Any?): Boolean = (node as? ThinClientProjectViewNode)?.descriptor?.isLeaf ?: false

  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}

  override fun getIndexOfChild(parent: Any?, child: Any?): Int = children(parent).indexOf(child)

  override fun addTreeModelListener(listener: TreeModelListener) {
    listeners.add(listener)
  }

  override fun removeTreeModelListener(listener: TreeModelListener) {
    listeners.remove(listener)
  }

  /** Runs [action] on the EDT, now when already there. */
  fun runOrInvokeLater(action: () -> Unit) {
    UIUtil.invokeLaterIfNeeded { action() }
  }

  /** The whole tree changed. */
  fun invalidate() {
    runOrInvokeLater {
      val event = TreeModelEvent(this, TreePath(root))
      listeners.forEach { it.treeStructureChanged(event) }
    }
  }

  /** The nodes at [paths] changed; with [structure], their subtrees too. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    runOrInvokeLater {
      for (path in paths) {
        val event = TreeModelEvent(this, path)
        listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
      }
    }
  }
}
