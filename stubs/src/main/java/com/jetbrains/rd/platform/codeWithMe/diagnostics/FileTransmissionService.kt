// Stand-in for the rd platform's FileTransmissionService: a session's file channel to the client; no transport here, so every send fails.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

class FileTransmissionService(session: ClientAppSession) {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> =
    CompletableFuture.failedFuture(LogTransmissionException("No file transport for ${request.name}"))

  companion object {
    fun getInstance(session: ClientAppSession): FileTransmissionService = session.getService(FileTransmissionService::class.java)
  }
}

class LogTransmissionException(message: String) : Exception(message)
