package com.jetbrains.thinclient.util

import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import java.io.DataInput
import java.io.DataOutput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class LocalRemoteCacheTest {
  private class MemoryCache<K, V>(private val keyOf: (K) -> Any) : ManagedCache<K, V> {
    val map = LinkedHashMap<Any, Pair<K, V>>()
    override suspend fun entries(): Flow<Pair<K, V>> = map.values.toList().asFlow()
    override suspend fun put(key: K, value: V) {
      map[keyOf(key)] = key to value
    }
    override suspend fun get(key: K): V? = map[keyOf(key)]?.second
    override suspend fun remove(key: K) {
      map.remove(keyOf(key))
    }
  }

  private object Utf : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  private fun bytes(s: String): ByteArray = java.io.ByteArrayOutputStream().also { java.io.DataOutputStream(it).writeUTF(s) }.toByteArray()

  @Test
  fun readsLocalFirstWritesBothTiersAndCopiesRemoteEntries() = runBlocking {
    val local = MemoryCache<String, String> { it }
    val remote = MemoryCache<ByteArray, ByteArray> { String(it, Charsets.ISO_8859_1) }
    local.put("shared", "local value")
    remote.put(bytes("shared"), bytes("remote value"))
    remote.put(bytes("remoteOnly"), bytes("from backend"))

    val cache = LocalRemoteCache(local, remote, Utf, Utf, CoroutineScope(Dispatchers.Unconfined))

    // Remote entries missing locally were copied into the local tier; local ones were kept
    assertEquals("from backend", local.get("remoteOnly"))
    assertEquals("local value", cache.get("shared"))
    assertEquals(listOf("shared" to "local value", "remoteOnly" to "from backend"), cache.entries().toList())

    cache.put("new", "v")
    assertEquals("v", local.get("new"))
    assertEquals("v", java.io.DataInputStream(remote.get(bytes("new"))!!.inputStream()).readUTF())

    // A key only the remote tier holds is read from there
    remote.put(bytes("late"), bytes("late value"))
    assertEquals("late value", cache.get("late"))

    cache.remove("new")
    assertNull(local.get("new"))
    assertNull(remote.get(bytes("new")))
    assertNull(cache.get("absent"))
  }
}
