package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import java.nio.file.Files

internal object CustomInstallPathHelper {
  // Makes sure the config directory the host writes to exists
  fun checkPath() {
    Files.createDirectories(PathManager.getConfigDir())
  }
}
