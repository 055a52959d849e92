package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

// Sessions of a test: a remote client with one project, registered until close()
internal class TestSessions(name: String, controller: Boolean = true) : AutoCloseable {
  val project: Project = object : Project {
    override fun getName(): String = name
  }
  val clientId = ClientId("$name-client")
  val app = RemoteAppSessionImpl(clientId, Protocol(name), controller)
  val projectSession = RemoteProjectSessionImpl(app, project, Solution(RdProjectId(name)))

  init {
    ClientSessionsManager.registerAppSession(app)
    ClientSessionsManager.registerProjectSession(projectSession)
  }

  override fun close() {
    ClientSessionsManager.unregister(app)
    ClientSessionsManager.unregister(projectSession)
  }
}
