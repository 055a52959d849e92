package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import kotlinx.coroutines.CoroutineScope

// A remote client's session with one project; its protocol model is the project's solution
open class RemoteProjectSessionImpl(
  private val appSession: RemoteAppSessionImpl,
  private val project: Project,
  val solution: Solution,
) : ClientProjectSession {
  override fun getClientId(): ClientId = appSession.clientId

  override fun getProject(): Project = project

  override fun getAppSession(): ClientAppSession = appSession

  override fun isLocal(): Boolean = false

  override fun isController(): Boolean = appSession.isController

  suspend fun preloadServices(scope: CoroutineScope) {
  }
}
