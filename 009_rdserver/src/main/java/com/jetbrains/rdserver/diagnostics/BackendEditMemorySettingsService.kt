/*
 * Changes memory-settings editing on a remote dev host by choosing which VM options file is edited
 * and sending heap changes to BackendOptionsManipulator; otherwise it defers to the base
 * implementation.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.EditMemorySettingsServiceImpl
import com.intellij.diagnostic.VMOptions
import com.intellij.idea.AppMode
import java.nio.file.Path

private class BackendEditMemorySettingsService : EditMemorySettingsServiceImpl() {
  override fun getUserOptionsFile(): Path {
    // When bundled options should be edited, the platform options file replaces the user file, and
    // the !! throws if none exists.
    if (AppMode.isRemoteDevHost() && BackendOptionsManipulator.shouldEditBundledVmOptions()) {
      return VMOptions.getPlatformOptionsFile()!!
    }
    return super.getUserOptionsFile()!!
  }

  override fun save(option: VMOptions.MemoryKind, value: Int) {
    // Only heap changes go through setXmxValue, and only on a remote dev host; other memory kinds,
    // or any kind elsewhere, use the base save.
    if (AppMode.isRemoteDevHost() && option == VMOptions.MemoryKind.HEAP) {
      BackendOptionsManipulator.setXmxValue(value)
    }
    else {
      super.save(option, value)
    }
  }
}
