// Stand-in for the host IDE platform's RemoteManagedCacheApi: the backend's remote API for caches.
package com.intellij.platform.managed.cache

import kotlinx.coroutines.flow.Flow

interface RemoteManagedCacheApi {
  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>>

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?)

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray?

  companion object {
    private val backend: RemoteManagedCacheApi? = null

    fun getInstance(): RemoteManagedCacheApi = backend ?: throw IllegalStateException("No backend connected")
  }
}
