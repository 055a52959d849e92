/*
 * Looks up the FileTransmissionService bound to a client app session, either from a suspend call
 * that switches to the EDT dispatcher first or directly through an extension property.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The lookup runs on the EDT, and the caller resumes in its own context once it returns.
 */
internal suspend fun getLogsFromBackend(session: ClientAppSession): FileTransmissionService {
  return withContext(Dispatchers.EDT) { FileTransmissionService.getInstance(session) }
}

// The file channel of the session, as the log transfers use it
internal val ClientAppSession.transmissionHost: FileTransmissionService
  get() = FileTransmissionService.getInstance(this)
