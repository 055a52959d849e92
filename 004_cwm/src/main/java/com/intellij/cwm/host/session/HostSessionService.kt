package com.intellij.cwm.host.session

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connections.ServerConnectionHost

/** The host side of a project's shared session: holds the endpoint guests' connections are accepted on. */
class HostSessionService(@Suppress("unused") private val project: Project) {
  private val connectionHost = ServerConnectionHost()

  /** The session's connection endpoint (a [ServerConnectionHost]). */
  fun connectionHost(): Any = connectionHost

  companion object {
    fun getInstance(project: Project): HostSessionService = project.service()
  }
}
