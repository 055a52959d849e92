package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.EditMemorySettingsServiceImpl
import com.intellij.diagnostic.VMOptions
import com.intellij.idea.AppMode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendEditMemorySettingsServiceTest {
  @Test
  fun `heap size is written into the bundled vmoptions file on a remote-dev host`(@TempDir dir: Path) {
    val file = Files.write(dir.resolve("idea64.vmoptions"), listOf("-Xms128m", "-Xmx750m", "-XX:+UseG1GC"))
    System.setProperty("jb.vmOptionsFile", file.toString())
    AppMode.setFlags(listOf("remoteDevHost"))
    try {
      val service = Class.forName("com.jetbrains.rdserver.diagnostics.BackendEditMemorySettingsService")
        .getDeclaredConstructor().apply { isAccessible = true }.newInstance() as EditMemorySettingsServiceImpl
      assertEquals(file, service.userOptionsFile)
      service.save(VMOptions.MemoryKind.HEAP, 2048)
      assertEquals(listOf("-Xms128m", "-Xmx2048m", "-XX:+UseG1GC"), Files.readAllLines(file))
    }
    finally {
      System.clearProperty("jb.vmOptionsFile")
      AppMode.setFlags(emptyList())
    }
  }
}
