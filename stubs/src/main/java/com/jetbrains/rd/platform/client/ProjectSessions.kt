// Stand-in for the rd platform's project-session lookup: the session of the same client with the project of that id.
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.getRdProjectId

fun ClientAppSession.getProjectSession(projectId: RdProjectId): ClientProjectSession? =
  ClientSessionsManager.getProjectSessions(clientId).firstOrNull { it.project.getRdProjectId() == projectId }
