package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import java.io.File
import java.nio.file.Files

// Zips the host's log directory and each client's logs (or the reason they are missing) into one archive
@Suppress("UNUSED_PARAMETER")
internal fun archiveLogs(project: Project?, zippedLogsFile: File, userLogs: List<Triple<File?, String, String?>>) {
  Compressor.Zip(zippedLogsFile).use { zip ->
    val logDir = PathManager.getLogDir()
    if (Files.isDirectory(logDir)) zip.addDirectory("host", logDir)
    val names = UniqueNameGenerator()
    for ((clientLogs, clientName, error) in userLogs) {
      val prefix = names.generateUniqueName(clientName)
      if (clientLogs != null) {
        zip.addAllFromZip(clientLogs.toPath(), prefix)
        clientLogs.toPath().deleteTempDirectory()
      }
      if (error != null) zip.addFile("$prefix/error.txt", error.byteInputStream())
    }
  }
}

// Waits for the file the client sends for its log offer
@Suppress("UNUSED_PARAMETER")
internal suspend fun transmitLog(request: FileTransmissionRequest, clientName: String, session: ClientAppSession): File =
  BackendDiagnosticsHost.getInstance(session).awaitFile(request)
