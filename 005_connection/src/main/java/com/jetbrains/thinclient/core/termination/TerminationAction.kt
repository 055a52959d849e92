package com.jetbrains.thinclient.core.termination

/** What the client does once its session ends. */
enum class TerminationAction {
  EXIT_PROCESS,
  KEEP_RUNNING,
}
