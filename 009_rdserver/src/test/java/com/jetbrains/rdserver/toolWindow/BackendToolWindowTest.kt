package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BeTextLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.TestSessions
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendToolWindowTest {
  @Test
  fun `the tool window shows and reads its state through its model`() = TestSessions("toolWindow").use { s ->
    val lifetime = LifetimeDefinition()
    val model = BeToolWindow(BeTextLabel("Terminal"), BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false)
    val manager = BackendServerToolWindowManager(s.project, null)
    val toolWindow = BackendToolWindow("Terminal", s.projectSession, model, null, lifetime)
    manager.registerToolWindow(toolWindow, model)

    assertEquals("Terminal", toolWindow.stripeTitle)
    assertEquals(ToolWindowAnchor.BOTTOM, toolWindow.anchor)
    assertTrue(toolWindow.canCloseContents())
    assertFalse(toolWindow.isVisible)

    toolWindow.show(null)
    assertEquals(BeToolWindowState.Visible, model.state.value)
    assertTrue(toolWindow.isVisible)
    assertFalse(toolWindow.isActive)

    ClientId.withClientId(s.clientId) { toolWindow.activate(null, true, false) }
    assertTrue(toolWindow.isActive)

    toolWindow.setAvailable(false)
    assertEquals(BeToolWindowState.Hidden, model.state.value)
    assertFalse(toolWindow.isVisible)

    toolWindow.remove()
    assertTrue(toolWindow.isDisposed)
    assertTrue(manager.toolWindowIds.isEmpty())
    lifetime.terminate()
  }
}
