/*
 * Reads the command line of the process with the given pid from the current OS's process info.
 */
package com.jetbrains.rdserver.idle

import com.jetbrains.rdserver.portForwarding.utils.ProcessInfoUtil

private class ProcessCommandLineProvider(private val pid: Int) {
  suspend fun commandLine(): String {
    return ProcessInfoUtil.getForCurrentOs()[pid].commandLine
  }
}
