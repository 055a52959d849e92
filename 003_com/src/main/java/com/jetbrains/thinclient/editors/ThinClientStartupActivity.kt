package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project

/**
 * Tells the user, once per project, that settings were imported from the backend.
 */
class ThinClientStartupActivity {
  private val notifiedProjects = HashSet<Project>()

  fun notifyAboutImportedConfigs(project: Project) {
    if (!notifiedProjects.add(project)) return
    Notification("", "", "", NotificationType.INFORMATION).notify(project)
  }
}
