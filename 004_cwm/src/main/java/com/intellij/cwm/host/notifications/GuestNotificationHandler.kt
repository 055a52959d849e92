package com.intellij.cwm.host.notifications

/** Tells whoever launched the session (e.g. a gateway) that a guest joined or left. */
interface GuestNotificationHandler {
  fun onGuestConnected(transport: String, clientAnonymizedInstallId: String, connectedClientMoniker: String?,
                       connectedUserSubject: String?)

  fun onGuestDisconnected(transport: String, connectionDurationMillis: Long, disconnectReason: String,
                          clientAnonymizedInstallId: String, disconnectedClientMoniker: String?,
                          disconnectedUserSubject: String?)
}
