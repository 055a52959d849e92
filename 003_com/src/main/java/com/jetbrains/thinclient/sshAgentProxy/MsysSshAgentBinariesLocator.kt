package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.application.PathManager
import java.nio.file.Path

/** Where the bundled ssh-agent/ssh-add binaries are: under the IDE's home, else on the PATH (empty path). */
object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() = System.getProperty("idea.home.path")?.let { Path.of(it, "lib", "ssh") } ?: Path.of("")
}
