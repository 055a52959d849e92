package com.jetbrains.thinclient.document.listeners

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FrontendSaveAndSyncHandlerListenerTest {
  @Test
  fun submitsRefreshAndSaveRequestsToTheBackendSession() {
    val listener: SaveAndSyncHandler.Listener = FrontendSaveAndSyncHandlerListener()
    val session = object : ClientAppSession {
      override fun getClientId() = ClientId("frontend-save-test")
    }
    ClientSessionsManager.registerAppSession(session)
    try {
      val executor = FrontendAsyncRequestExecutor.getInstance(getFrontendAppSessionOrNull()!!)
      val before = executor.queuedRequests.size

      listener.beforeRefresh()
      listener.beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), false)

      val queued = executor.queuedRequests.drop(before)
      assertEquals(2, queued.size)
      assertTrue(queued[0].second is RdRefreshRequest)
      val save = queued[1].second as RdSaveAllRequest
      assertEquals(true, save.forceSavingAllSettings)
      assertEquals(false, save.forceExecuteImmediately)
      // Requests are numbered in the order they were queued
      assertEquals(queued[0].first + 1, queued[1].first)
      assertEquals(queued[1].first, executor.lastQueuedRequest)
    }
    finally {
      ClientSessionsManager.unregister(session)
    }
  }
}
