package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

// The remote client that controls this host, if one is connected
@Suppress("UNUSED_PARAMETER")
fun getControllerSessionOrNull(application: Application): ClientAppSession? =
  ClientSessionsManager.getAppSessions().firstOrNull { !it.isLocal && it.isController }
