package com.intellij.cwm.plugin.common.connection

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.reactive.Property

/** The connection status of the client application: whether ending the session ends the client (null until the host says). */
class CwmConnectionStatusService {
  val terminateClient: Property<Boolean?> = Property(null)

  companion object {
    fun getInstance(): CwmConnectionStatusService = ApplicationManager.getApplication().service()
  }
}
