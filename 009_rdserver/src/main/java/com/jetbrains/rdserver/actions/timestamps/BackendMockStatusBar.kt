package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

// The status bar an action sees when it is invoked from the client: the project and its current editor
class BackendMockStatusBar(private val project: Project, private val editor: FileEditor?) : StatusBar {
  override fun getProject(): Project = project

  override fun getCurrentEditor(): FileEditor? = editor
}
