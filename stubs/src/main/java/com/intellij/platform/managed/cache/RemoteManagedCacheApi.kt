// Stand-in for the host IDE platform's RemoteManagedCacheApi: the backend's remote API for caches.
package com.intellij.platform.managed.cache

import kotlinx.coroutines.flow.Flow

interface RemoteManagedCacheApi {
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>>

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?)

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray?

  companion object {
    @Volatile
    private var backend: RemoteManagedCacheApi? = null

    /** Connects the remote API to the backend's implementation. */
    fun connect(implementation: RemoteManagedCacheApi?) {
      backend = implementation
    }

    fun getInstance(): RemoteManagedCacheApi = backend ?: throw IllegalStateException("No backend connected")
  }
}
