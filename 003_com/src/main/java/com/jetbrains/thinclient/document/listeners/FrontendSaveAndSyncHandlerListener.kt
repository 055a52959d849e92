/*
 * Forwards the platform's save and sync events to the frontend session. Before a refresh it
 * submits a refresh request. Before a save it submits a save-all request that carries the task's
 * settings flag and the immediacy flag.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

internal class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandler.Listener {
  override fun beforeRefresh() {
      // Without a frontend session the event is ignored and no request is sent.
      val session = getFrontendAppSessionOrNull() ?: return

      FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendRefreshRequest())
  }

  override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
      val session = getFrontendAppSessionOrNull() ?: return

      FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendSaveAllRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }
}
