// Stand-in for the rd platform's CodeWithMeLifecycleUsagesCollector: usage events are written to the debug log.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guests: Int, permissions: Any?,
                            transportType: Enum<*>, isRemoteDevHost: Boolean) {
      LOG.debug("guest connected: $sessionId $clientId guests=$guests permissions=$permissions transport=$transportType remoteDev=$isRemoteDevHost")
    }

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guests: Int, durationMinutes: Int) {
      LOG.debug("guest disconnected: $sessionId $clientId guests=$guests minutes=$durationMinutes")
    }
  }
}
