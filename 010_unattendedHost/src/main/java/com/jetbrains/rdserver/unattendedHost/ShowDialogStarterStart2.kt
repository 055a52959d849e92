package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.progress.impl.CoreProgressManager
import com.intellij.openapi.project.ProjectManager
import com.intellij.util.getApplication
import kotlinx.coroutines.delay

// Polls once a second, up to 11 times, and exits the application as soon as
// no project is open and no progress indicator is running
internal suspend fun showDialogStarterStart2() {
  repeat(11) {
    if (ProjectManager.getInstanceIfCreated()?.openProjects?.isNotEmpty() != true &&
        CoreProgressManager.getCurrentIndicators().isEmpty()) {
      getApplication().exit(false, true, false)
      return
    }
    delay(1000)
  }
}
