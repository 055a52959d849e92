package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project

/** The configurables of the settings tree of a frontend session, found by id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper(private val session: ClientAppSession) {
  private val configurables = HashMap<Pair<Project?, String>, Configurable>()

  @Synchronized
  fun register(project: Project?, configurable: SearchableConfigurable) {
    configurables[project to configurable.id] = configurable
  }

  /** The configurable with [id] for [project], else the application-level one. */
  @Synchronized
  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    configurables[project to id] ?: configurables[null to id]

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.getService(ThinClientRemoteSettingsConfigurationGroupsHelper::class.java)
  }
}
