package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.Solution

// The protocol of a remote client's session
val ClientAppSession.protocol: IProtocol
  get() = (this as? RemoteAppSessionImpl)?.protocol ?: error("No protocol for session $clientId")

// The protocol model of a remote client's project session
val ClientProjectSession.protocolModel: Solution
  get() = (this as? RemoteProjectSessionImpl)?.solution ?: error("No protocol model for session $clientId")
