package com.intellij.cwm.connection

import com.intellij.cwm.connection.progress.ConnectionListenerFactory
import com.intellij.cwm.connection.users.UserInfo
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.cwm.plugin.common.connection.CwmConnectionStatusService
import com.jetbrains.codeWithMe.model.ParticipantInfo
import com.jetbrains.thinclient.core.termination.TerminationAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GuestHooksTest {
  @Test
  fun `peers ready hands the mapped users to the progress dialog, a missing peer as null`() {
    val dialog = CWMConnectionProgressDialog(CoroutineScope(Dispatchers.Unconfined))

    ConnectionListenerFactory.createListener(dialog).onPeersReady(ParticipantInfo("Ann", "ann@example.org"), null)

    assertEquals(UserInfo("Ann", "ann@example.org"), dialog.localUser)
    assertNull(dialog.remoteUser)
  }

  @Test
  fun `termination action waits for the host's decision and follows it`() = runBlocking {
    val terminateClient = CwmConnectionStatusService.getInstance().terminateClient
    val action = async { TerminationActionProvider().getTerminationActionSuspending() }
    yield()
    assertFalse(action.isCompleted)

    terminateClient.set(false)
    assertEquals(TerminationAction.KEEP_RUNNING, withTimeout(5_000) { action.await() })

    terminateClient.set(true)
    assertEquals(TerminationAction.EXIT_PROCESS, withTimeout(5_000) { TerminationActionProvider().getTerminationActionSuspending() })
  }
}
