package com.jetbrains.rdserver.requests

import com.intellij.openapi.client.ClientAppSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

// The coroutine scope of a client session's patch work
class BackendPatchEngineHost {
  val scope: CoroutineScope = CoroutineScope(SupervisorJob())

  companion object {
    fun getInstance(session: ClientAppSession): BackendPatchEngineHost = session.getService(BackendPatchEngineHost::class.java)
  }
}
