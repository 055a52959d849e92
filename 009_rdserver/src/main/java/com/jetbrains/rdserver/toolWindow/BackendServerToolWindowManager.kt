package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import java.util.concurrent.ConcurrentHashMap

// The tool windows of a project as a client sees them; their state lives in their models
class BackendServerToolWindowManager(project: Project, private val hostManager: ToolWindowManager?) : ToolWindowManager(project) {
  private val toolWindows = ConcurrentHashMap<String, Pair<BackendToolWindow, BeToolWindow>>()

  fun registerToolWindow(toolWindow: BackendToolWindow, model: BeToolWindow) {
    toolWindows[toolWindow.id] = toolWindow to model
  }

  override fun getToolWindow(id: String): ToolWindow? = toolWindows[id]?.first

  override fun getToolWindowIds(): Set<String> = toolWindows.keys.toSet()

  fun getHostToolWindow(id: String): ToolWindow? = hostManager?.getToolWindow(id)

  fun isActiveToolWindow(id: String): Boolean = toolWindows[id]?.second?.state?.value == BeToolWindowState.Active

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val (toolWindow, model) = toolWindows[id] ?: return
    toolWindow.createContentIfNeeded()
    model.state.set(BeToolWindowState.Active)
    runnable?.run()
  }

  fun showToolWindow(id: String) {
    val (toolWindow, model) = toolWindows[id] ?: return
    toolWindow.createContentIfNeeded()
    if (model.state.value != BeToolWindowState.Active) model.state.set(BeToolWindowState.Visible)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    toolWindows[id]?.second?.state?.set(BeToolWindowState.Hidden)
  }

  fun unregisterToolWindow(id: String) {
    val (toolWindow, model) = toolWindows.remove(id) ?: return
    model.state.set(BeToolWindowState.Hidden)
    com.intellij.openapi.util.Disposer.dispose(toolWindow.disposable)
  }
}
