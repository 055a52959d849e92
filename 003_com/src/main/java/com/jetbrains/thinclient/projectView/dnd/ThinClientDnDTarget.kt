/*
 * Handles drops onto the thin client's project view tree. A dragged object becomes either
 * project-view item ids or a local-file transferable, and the tree node at the drop path becomes
 * the target. isApplicableFor rejects dropping one item on itself. execute then builds either
 * DndItemsInsideSelf or DndFileFromClientFsToBackend and schedules it on the backend through the
 * pane.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

import javax.swing.tree.TreePath

internal class ThinClientDnDTarget(
  private val pane: ThinClientProjectViewPane,
) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return obj.extractSupportedSourceOrNull()
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    // Paths whose last component is some other node type yield null, so no target is found for
    // them.
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun isApplicableFor(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ): Boolean {
    // singleId is null for local files or for zero or several ids, so this check then rejects the
    // drop only when the target id is also null.
    val singleId = (source as? ThinClientDndAttachedObject.ProjectViewItems)
      ?.ids
      ?.singleOrNull()
    // A single item cannot be dropped onto itself
    val isSameItem = singleId == target.id
    if (isSameItem) {
      return false
    }
    return true
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // Nodes without a descriptor, or whose descriptor gives no type, fall back to Default.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // A target node without an id cannot be addressed on the backend, so the drop is dropped
    // silently.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
        action.scheduleRunDndActionOnBackend(pane)
      }

      is ThinClientDndAttachedObject.LocalFiles -> {
        val filesTransferable = source.filesTransferable
        // filesTransferable is nullable, so the flavor is checked again here before any data is
        // read.
        val isSupported = filesTransferable?.isDataFlavorSupported(DataFlavor.javaFileListFlavor) == true

        @Suppress("UNCHECKED_CAST")
        val files = when {
          // A missing flavor, a read failure or data that is not a List of File all become null
          // and end the drop.
          isSupported -> try {
            filesTransferable?.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
          else -> null
        } ?: return
        // Local client files are passed to the backend as remote file addresses
        val addresses = files.map {
          it.absolutePath.toRemoteFileAddress()
        }
        // An empty file list sends nothing to the backend.
        if (addresses.isEmpty()) return
        val action = DndFileFromClientFsToBackend(addresses, targetId, actionType, orderType)
        action.scheduleRunDndActionOnBackend(pane)
      }
    }
  }

  /**
   * Already attached objects pass through as they are; native drop events are accepted only when
   * they carry a Java file list.
   */
  private fun Any.extractSupportedSourceOrNull(): ThinClientDndAttachedObject? {
    return when {
      this is ThinClientDndAttachedObject -> this
      this !is DnDNativeTarget.EventInfo -> null
      this.isFileFromLocalFileSystem() -> ThinClientDndAttachedObject.LocalFiles(this.transferable)
      else -> null
    }
  }

  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem(): Boolean {
    // Only the offered flavor is checked here; the files themselves are read later, in execute.
    return transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
