// Stand-in for the rd platform's FingerprintJsonManager: the fingerprints of a client's sessions, kept as JSON in its log dir.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Files
import java.nio.file.Path

class FingerprintJsonManager {
  private val serializer = ListSerializer(Fingerprint.serializer())

  /** The fingerprints in [file]; with [throwOnError] false an unreadable file gives none. */
  fun getFingerprints(file: Path, throwOnError: Boolean): List<Fingerprint> = try {
    Json.decodeFromString(serializer, Files.readString(file))
  }
  catch (e: Exception) {
    if (throwOnError) throw e else emptyList()
  }

  /** This client's sessions file. */
  val projectFingerprintFilePath: Path get() = PathManager.getLogDir().resolve(SESSIONS_JSON)

  /** Adds [fingerprint] to this client's sessions file, unless it is there already. */
  fun writeSessionFingerprint(fingerprint: Fingerprint) {
    val file = projectFingerprintFilePath
    val known = if (Files.exists(file)) getFingerprints(file, false) else emptyList()
    if (known.any { it.uri == fingerprint.uri && it.fingerprint == fingerprint.fingerprint }) return
    Files.createDirectories(file.parent)
    Files.writeString(file, Json.encodeToString(serializer, known + fingerprint))
  }

  companion object {
    const val SESSIONS_JSON: String = "sessions.json"
  }
}
