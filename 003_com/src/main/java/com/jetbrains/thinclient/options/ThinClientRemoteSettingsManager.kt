package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project

/**
 * The remote settings of a frontend session; disposed with the session. Keeps one cache of backend-served components
 * per project (and one for application-level settings).
 */
class ThinClientRemoteSettingsManager(private val session: ClientAppSession) : Disposable {
  private val caches = HashMap<Project?, DirectTransferComponentsCache>()

  @Synchronized
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.getOrPut(project) { DirectTransferComponentsCache(CACHE_CAPACITY) }

  override fun dispose() {
    synchronized(this) { caches.clear() }
  }

  companion object {
    private const val CACHE_CAPACITY = 10

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager =
      session.getService(ThinClientRemoteSettingsManager::class.java)
  }
}
