package com.intellij.cwm.connection

import com.jetbrains.thinclient.core.termination.TerminationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The termination action for each decided value of "terminate the client" (null = not decided yet). */
class TerminationActionFlow(private val terminateClient: Flow<Boolean?>) : Flow<TerminationAction> {
  override suspend fun collect(collector: FlowCollector<TerminationAction>) {
    terminateClient.filterNotNull()
      .map { terminate -> if (terminate) TerminationAction.EXIT_PROCESS else TerminationAction.KEEP_RUNNING }
      .collect(collector)
  }
}
