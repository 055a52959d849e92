// Stand-in for the rd client's session accessors: the frontend's session with the backend, its protocol and models.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.Solution
import java.util.Collections
import java.util.WeakHashMap

private val protocols: MutableMap<ClientAppSession, IProtocol> = Collections.synchronizedMap(WeakHashMap())
private val solutions: MutableMap<ClientProjectSession, Solution> = Collections.synchronizedMap(WeakHashMap())

/** The application session of the frontend with its backend: the registered session of a non-local client. */
@Suppress("UNUSED_PARAMETER")
fun getFrontendSessionOrNull(application: Application): ClientAppSession? =
  ClientSessionsManager.getAppSessions().firstOrNull { !it.isLocal }

/** The frontend's session with the backend for this project. */
val Project.frontendProjectSession: ClientProjectSession
  get() = ClientSessionsManager.getProjectSessions(this).firstOrNull { !it.isLocal }
          ?: throw IllegalStateException("No frontend session for project $name")

val ClientAppSession.protocol: IProtocol
  get() = protocols[this] ?: throw IllegalStateException("No protocol bound to session")

/** The project's root model on the protocol. */
val ClientProjectSession.protocolModel: Solution
  get() = solutions.getOrPut(this) { Solution(RdProjectId(project.name)) }
