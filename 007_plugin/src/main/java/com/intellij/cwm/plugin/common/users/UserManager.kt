package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList

/** The users of a project's shared session: whether sharing is on, and the clients following the host. */
class UserManager(@Suppress("unused") private val project: Project) {
  val sessionEnabled: Property<Boolean> = Property(false)

  val followers: ViewableList<ClientId> = ViewableList()

  companion object {
    fun getInstance(project: Project): UserManager = project.service()
  }
}
