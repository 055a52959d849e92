package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.VMOptions
import java.nio.file.Files
import java.nio.file.Path

// Edits the VM options of the backend: the bundled file when no user file is set up, the user file otherwise
internal object BackendOptionsManipulator {
  fun shouldEditBundledVmOptions(): Boolean {
    val platformFile = VMOptions.getPlatformOptionsFile() ?: return false
    return VMOptions.getUserOptionsFile() == null && Files.isWritable(platformFile)
  }

  fun setXmxValue(value: Int) {
    val file = (if (shouldEditBundledVmOptions()) VMOptions.getPlatformOptionsFile() else VMOptions.getUserOptionsFile()) ?: return
    setOption(file, "-Xmx", "-Xmx${value}m")
  }

  private fun setOption(file: Path, prefix: String, line: String) {
    val lines = if (Files.exists(file)) Files.readAllLines(file) else emptyList()
    var replaced = false
    val result = lines.map {
      if (it.trim().startsWith(prefix)) {
        replaced = true
        line
      }
      else it
    }
    Files.write(file, if (replaced) result else result + line)
  }
}
