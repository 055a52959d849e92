/*
 * Two-tier cache that fronts a byte-array remote cache with a typed local cache. Keys and values
 * cross to the remote side by serialization through the two DataExternalizers. Writes and removals
 * go to local first, then remote. Reads try local and fall back to remote. On construction, a
 * coroutine in the given scope streams remote entries into local storage alongside normal calls.
 */
package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LocalRemoteCache<K,V>(private val localCache: ManagedCache<K, V>,
                      private val remoteCache: ManagedCache<ByteArray, ByteArray>,
                      private val keySerializer: DataExternalizer<K>,
                      private val valueSerializer: DataExternalizer<V>,
                      coroutineScope: CoroutineScope): ManagedCache<K, V> {
  init {
    // Copy remote entries that are missing locally into the local cache.
    coroutineScope.launch {
      remoteCache.entries().collect(RemoteEntryCollector())
    }
  }

  /**
   * Lists only the local cache, so remote-only entries show up only after the startup copy has
   * reached them.
   */
  override suspend fun entries(): Flow<Pair<K, V>> = localCache.entries()

  /**
   * The local write runs first, so if the remote put throws, the local cache already holds the new
   * value.
   */
  override suspend fun put(key: K, value: V) {
    localCache.put(key, value)
    remoteCache.put(keyToBytes(key), valueToBytes(value))
  }

  override suspend fun get(key: K): V? {
    val cacheValue = localCache.get(key)
    if (cacheValue != null) {
      return cacheValue
    }
    // A remote hit is decoded and returned but not stored locally, so later lookups of that key
    // read remote again.
    val value = remoteCache.get(keyToBytes(key)) ?: return null
    return valueFromBytes(value)
  }

  override suspend fun remove(key: K) {
    localCache.remove(key)
    remoteCache.remove(keyToBytes(key))
  }


  private fun keyToBytes(key: K): ByteArray = getBytes(key, keySerializer)
  private fun keyFromBytes(bytes: ByteArray): K {
    val inputStream = DataInputStream(ByteArrayInputStream(bytes))
    return keySerializer.read(inputStream)
  }

  private fun valueFromBytes(bytes: ByteArray): V {
    val inputStream = DataInputStream(ByteArrayInputStream(bytes))
    return valueSerializer.read(inputStream)
  }

  private fun valueToBytes(value: V): ByteArray = getBytes(value, valueSerializer)
  /**
   * Remote lookups match on these bytes, so equal keys must serialize to identical bytes.
   */
  private fun <T> getBytes(data: T, serializer: DataExternalizer<T>): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    serializer.save(DataOutputStream(byteArrayOutputStream), data)
    return byteArrayOutputStream.toByteArray()

  }

  private inner class RemoteEntryCollector : FlowCollector<Pair<ByteArray, ByteArray>> {
    override suspend fun emit(value: Pair<ByteArray, ByteArray>) {
      val (key, value) = value
      val keyFromBytes = keyFromBytes(key)
      val valueFromBytes = valueFromBytes(value)
      // Local values take precedence; a remote entry is copied only when its key has no local
      // value.
      if (localCache.get(keyFromBytes) == null)
        localCache.put(keyFromBytes, valueFromBytes)
    }

  }
}
