package com.jetbrains.thinclient.core.termination

/** Decides what the client does once its session ends. */
interface TerminationCustomizer {
  suspend fun getTerminationActionSuspending(): TerminationAction
}
