/*
 * Routes a focus-window request by client: local or unknown sessions get the default window
 * focusing, while remote clients get a protocol signal.
 */
package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rdserver.core.protocolModel

class BackendProjectUtilService(project: Project) : ProjectUtilService(project) {
  override fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {
    // The session is looked up for the current client id, so the result depends on which client
    // context made the call.
    val clientSession = ClientSessionsManager.getProjectSession(project, ClientId.current)
    if (clientSession == null || clientSession.isLocal) {
      super.focusProjectWindow(stealFocusIfAppInactive)
      return
    }
    clientSession.protocolModel.projectViewModel.focusProjectWindow.fire(stealFocusIfAppInactive)
  }
}
