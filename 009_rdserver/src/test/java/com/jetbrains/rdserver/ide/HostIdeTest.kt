package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.ide.model.solutionModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.TestSessions
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class HostIdeTest {
  @Test
  fun `host product code comes from the build number`() {
    System.setProperty("idea.build.number", "XY-251.100")
    try {
      assertEquals("XY", runBlocking { BackendHostIdeInfoApi().getHostProductCode() })
    }
    finally {
      System.clearProperty("idea.build.number")
    }
  }

  @Test
  fun `reopened project and focus requests are sent to the client`() = TestSessions("focus").use { s ->
    BackendLastProjectsListener().lastProjectsReopened(s.project)
    assertEquals(s.project.getRdProjectId(), s.app.protocol.solutionModel.focusProjectWindow.value)

    val lifetime = LifetimeDefinition()
    val requests = ArrayList<Boolean>()
    s.projectSession.solution.projectViewModel.focusProjectWindow.advise(lifetime) { requests.add(it) }
    ClientId.withClientId(s.clientId) { BackendProjectUtilService(s.project).focusProjectWindow(true) }
    BackendProjectUtilService(s.project).focusProjectWindow(false)
    assertEquals(listOf(true), requests)
    lifetime.terminate()
  }

  @Test
  fun `guest sessions are not asked to focus the reopened project`() = TestSessions("guest", controller = false).use { s ->
    BackendLastProjectsListener().lastProjectsReopened(s.project)
    assertNull(s.app.protocol.solutionModel.focusProjectWindow.value)
  }
}
