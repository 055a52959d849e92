// Stand-in for the host IDE platform's forEachSession: runs the action for every application session of the kind.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application

@Suppress("UnusedReceiverParameter")
fun Application.forEachSession(kind: ClientKind, action: (ClientAppSession) -> Unit) {
  for (session in ClientSessionsManager.getAppSessions()) {
    if (kind.matches(session)) ClientId.withClientId(session.clientId) { action(session) }
  }
}
