/*
 * Bundles a changed node, its leaf flag and children; invoking it forwards them to the binding's
 * background handler.
 */
package com.jetbrains.rdserver.projectView

internal class BackendProjectViewPaneBindingTreeNodesChanged1(
  val receiver: BackendProjectViewPaneBinding,
  val node: Any?,
  val isLeaf: Boolean,
  val children: List<BackendProjectViewPaneBinding.ChildInfo>
) {
  suspend operator fun invoke() {
    receiver.treeNodesChangedBackground(node, isLeaf, children)
  }
}
