package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import kotlinx.coroutines.CompletableDeferred
import java.io.File

// The diagnostics exchange with one client: the log it offers and the files it sends for that offer
class BackendDiagnosticsHost(val session: ClientAppSession) {
  private var logOffer = CompletableDeferred<FileTransmissionRequest?>()
  private val received = HashMap<FileTransmissionRequest, CompletableDeferred<File>>()

  // The client answers a log request with the file it is about to send, or null when it has none
  fun offerLog(request: FileTransmissionRequest?) {
    logOffer.complete(request)
  }

  suspend fun getLog(): FileTransmissionRequest? = logOffer.await().also { logOffer = CompletableDeferred() }

  fun fileReceived(request: FileTransmissionRequest, file: File) {
    synchronized(received) { received.getOrPut(request) { CompletableDeferred() } }.complete(file)
  }

  suspend fun awaitFile(request: FileTransmissionRequest): File =
    synchronized(received) { received.getOrPut(request) { CompletableDeferred() } }.await()

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.getService(BackendDiagnosticsHost::class.java)
  }
}
