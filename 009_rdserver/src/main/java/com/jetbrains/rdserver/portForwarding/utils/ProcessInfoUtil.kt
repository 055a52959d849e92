package com.jetbrains.rdserver.portForwarding.utils

// The processes of this machine, as the OS reports them
object ProcessInfoUtil {
  class ProcessInfo(val pid: Int, val commandLine: String)

  class Processes internal constructor() {
    operator fun get(pid: Int): ProcessInfo {
      val commandLine = ProcessHandle.of(pid.toLong()).flatMap { it.info().commandLine() }.orElse("")
      return ProcessInfo(pid, commandLine)
    }
  }

  suspend fun getForCurrentOs(): Processes = Processes()
}
