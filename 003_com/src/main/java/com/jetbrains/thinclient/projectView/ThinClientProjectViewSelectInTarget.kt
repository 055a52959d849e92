package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInTarget
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.rejectedPromise
import javax.swing.tree.TreePath

/** Selects a file's node in the frontend project view [pane]. */
internal class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> {
    val node = pane.binding.model.nodes.values.toList().firstOrNull { it.filePath == file.path }
               ?: return rejectedPromise(NoSuchElementException(file.path))
    return pane.select(node.id, requestFocus)
  }
}
