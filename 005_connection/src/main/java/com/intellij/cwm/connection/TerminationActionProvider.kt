/*
 * Supplies the client's termination action by waiting for the connection status service to signal
 * that the client should terminate.
 */
package com.intellij.cwm.connection

import com.intellij.cwm.plugin.common.connection.CwmConnectionStatusService
import com.jetbrains.rd.util.reactive.asFlow
import com.jetbrains.thinclient.core.termination.TerminationAction
import com.jetbrains.thinclient.core.termination.TerminationCustomizer

import kotlinx.coroutines.flow.first

class TerminationActionProvider : TerminationCustomizer {
    override suspend fun getTerminationActionSuspending(): TerminationAction {
        // Turns the terminateClient signal into a flow, wraps it in TerminationActionFlow and
        // suspends until the first action arrives.
        return TerminationActionFlow(CwmConnectionStatusService.getInstance().terminateClient.asFlow()).first()
    }
}
