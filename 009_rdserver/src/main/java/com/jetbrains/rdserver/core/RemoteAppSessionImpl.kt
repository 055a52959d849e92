package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

// A remote client's session with the host application, reached through its protocol
open class RemoteAppSessionImpl(
  private val clientId: ClientId,
  val protocol: IProtocol,
  private val controller: Boolean,
) : ClientAppSession {
  override fun getClientId(): ClientId = clientId

  override fun isLocal(): Boolean = false

  override fun isController(): Boolean = controller
}
