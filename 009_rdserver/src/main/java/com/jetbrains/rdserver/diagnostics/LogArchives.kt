package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File

// Waits for the file the client sends for its log offer
@Suppress("UNUSED_PARAMETER")
internal suspend fun transmitLog(request: FileTransmissionRequest, clientName: String, session: ClientAppSession): File =
  BackendDiagnosticsHost.getInstance(session).awaitFile(request)
