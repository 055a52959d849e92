/*
 * When the last projects are reopened, tells the controller session which project window to focus
 * by setting the active project's id on the solution model.
 */
package com.jetbrains.rdserver.ide

import com.intellij.ide.RecentProjectsManager
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.solutionModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

class BackendLastProjectsListener : RecentProjectsManager.LastProjectsListener {
  override fun lastProjectsReopened(activeProject: Project) {
    // Every step of this lookup chain can be absent, and a null at any step ends the call without
    // setting anything.
    val controllerSession = getControllerSessionOrNull(application) ?: return
    val protocol = controllerSession.protocol ?: return
    val solutionModel = protocol.solutionModel ?: return
    val focusProjectWindow = solutionModel.focusProjectWindow ?: return
    focusProjectWindow.set(activeProject.getRdProjectId())
  }
}
