package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdClientId
import com.jetbrains.codeWithMe.model.RdUserModel
import java.util.concurrent.ConcurrentHashMap

/** The users of a project's session that can lead or follow; one user model per client. */
class FollowMeManager(@Suppress("unused") private val project: Project) {
  private val users = ConcurrentHashMap<ClientId, RdUserModel>()

  fun getUser(clientId: ClientId): RdUserModel = users.getOrPut(clientId) { RdUserModel(RdClientId(clientId.value)) }

  companion object {
    fun getInstance(project: Project): FollowMeManager = project.service()
  }
}
