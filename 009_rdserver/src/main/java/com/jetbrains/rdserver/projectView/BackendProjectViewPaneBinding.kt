package com.jetbrains.rdserver.projectView

// Mirrors the tree of a project-view pane: the children known for each node
internal class BackendProjectViewPaneBinding {
  data class ChildInfo(val node: Any, val isLeaf: Boolean)

  private val children = HashMap<Any?, List<ChildInfo>>()
  var root: Any? = null
    private set

  fun childrenOf(node: Any?): List<ChildInfo> = synchronized(children) { children[node].orEmpty() }

  suspend fun startSyncingSuspending(root: Any) = synchronized(children) {
    children.clear()
    this.root = root
  }

  suspend fun treeNodesChangedBackground(node: Any?, isLeaf: Boolean, changed: List<ChildInfo>) = synchronized(children) {
    val byNode = changed.associateBy { it.node }
    children[node] = children[node].orEmpty().map { byNode[it.node] ?: it }
  }

  suspend fun treeNodesInsertedBackground(node: Any?, isLeaf: Boolean, inserted: List<ChildInfo>) = synchronized(children) {
    children[node] = children[node].orEmpty() + inserted
  }

  suspend fun treeNodesRemovedBackground(node: Any?, isLeaf: Boolean, removed: List<ChildInfo>) = synchronized(children) {
    val gone = removed.map { it.node }.toSet()
    children[node] = children[node].orEmpty().filter { it.node !in gone }
    gone.forEach { children.remove(it) }
  }
}
