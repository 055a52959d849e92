package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** What each client of a project's session may do; a client nobody set permissions for may only read. */
class CwmSharedPermissionManager(@Suppress("unused") private val project: Project) {
  private val models = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models[session.clientId] ?: ClientPermissionModel.READ_ONLY

  fun setClientPermissionModel(session: ClientProjectSession, model: ClientPermissionModel) {
    models[session.clientId] = model
  }

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

data class ClientPermissionModel(val editFiles: Boolean, val useTerminal: Boolean, val runAndDebug: Boolean) {
  companion object {
    val READ_ONLY: ClientPermissionModel = ClientPermissionModel(editFiles = false, useTerminal = false, runAndDebug = false)
  }
}

/** The permissions as the usage statistics report them: the names of those granted. */
fun ClientPermissionModel.toStatisticsData(): List<String> = buildList {
  if (editFiles) add("editFiles")
  if (useTerminal) add("useTerminal")
  if (runAndDebug) add("runAndDebug")
}
