package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project

/**
 * Notifies about imported configs unless the project is already disposed.
 */
private class ThinClientStartupActivityExecuteLambda(
  private val project: Project,
  private val receiver: ThinClientStartupActivity
) {
  operator fun invoke() {
      if (project.isDisposed) return
      receiver.notifyAboutImportedConfigs(project)
  }
}
