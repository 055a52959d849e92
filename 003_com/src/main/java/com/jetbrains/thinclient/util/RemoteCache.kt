/*
 * Exposes a remote managed cache as a ManagedCache of byte-array keys and values. Construction
 * starts creating the remote cache. The cache is named by cacheName plus a decoded suffix,
 * together with the project id, and creating it also yields the existing entries as a flow. Every
 * read or write waits for that creation first, then calls the remote API with the same cache id.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

/**
 * The async block below starts as soon as an instance is built, and cancelling coroutineScope
 * cancels the remote cache creation too.
 */
@Suppress("UnstableApiUsage")
class RemoteCache(
  cacheName: String,
  serDeVersion: Int,
  coroutineScope: CoroutineScope,
  project: Project,
) : ManagedCache<ByteArray, ByteArray> {
  private val cacheId = CacheId(
    buildString {
      append(cacheName)
      append(decodeString(750375750 + 26850, -750375750 - 22234, 25751873494405L.toInt()))
    },
    project.projectId(),
  )

  /**
   * Runs once per instance, so every racing caller shares this single creation and its entry flow.
   */
  private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
    RemoteManagedCacheApi.getInstance().createCacheAndProvideEntries(
      cacheId,
      RemoteManagedCacheBuildParams(serDeVersion),
    )
  }

  /**
   * Suspends until creation ends, and rethrows its exception if creation failed or was cancelled.
   */
  override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
    return remoteContentDeferred.await()
  }

  private suspend fun ensureReadyForWork() {
    // Unlike await, join does not rethrow a failed creation, so put, get and remove still go on to
    // call the remote API.
    remoteContentDeferred.join()
  }

  override suspend fun put(key: ByteArray, value: ByteArray) {
    ensureReadyForWork()
    RemoteManagedCacheApi.getInstance().put(cacheId, key, value)
  }

  override suspend fun get(key: ByteArray): ByteArray? {
    ensureReadyForWork()
    return RemoteManagedCacheApi.getInstance().get(cacheId, key)
  }

  override suspend fun remove(key: ByteArray) {
    ensureReadyForWork()
    // Removal is sent as a put with a null value.
    RemoteManagedCacheApi.getInstance().put(cacheId, key, null)
  }

  private companion object {
    private val STRING_KEY = intArrayOf(68, 49, 11, 93, 73, 7, 24)

    private val DECODE_TABLE = intArrayOf(
      154, 4, 223, 112, 10, 19, 141, 25, 246, 152, 147, 65, 79, 136, 113, 47,
      210, 81, 193, 95, 30, 51, 109, 184, 38, 235, 203, 161, 64, 91, 207, 24,
      0, 60, 52, 185, 72, 254, 67, 89, 211, 121, 34, 212, 1, 214, 179, 99,
      122, 216, 101, 29, 198, 76, 163, 23, 170, 106, 85, 168, 35, 199, 61, 42,
      130, 116, 231, 192, 74, 190, 132, 105, 77, 134, 127, 44, 103, 217, 100, 230,
      3, 186, 178, 27, 245, 176, 174, 115, 86, 97, 143, 110, 248, 226, 164, 187,
      48, 50, 118, 144, 114, 145, 183, 157, 123, 158, 58, 253, 82, 171, 236, 243,
      17, 218, 131, 32, 62, 239, 31, 14, 13, 234, 142, 8, 195, 197, 55, 151,
      208, 83, 247, 12, 107, 59, 9, 7, 139, 249, 92, 57, 155, 22, 200, 220,
      213, 206, 126, 182, 37, 28, 172, 251, 238, 87, 165, 75, 66, 232, 166, 2,
      78, 80, 255, 240, 102, 229, 94, 204, 96, 120, 227, 16, 93, 98, 202, 33,
      194, 49, 156, 215, 68, 222, 88, 104, 128, 209, 5, 56, 196, 237, 11, 188,
      26, 167, 40, 146, 140, 241, 36, 169, 46, 225, 175, 6, 71, 117, 228, 20,
      233, 133, 180, 63, 119, 39, 111, 148, 162, 53, 70, 84, 191, 150, 137, 138,
      242, 250, 221, 159, 73, 108, 90, 18, 153, 43, 201, 149, 252, 41, 124, 224,
      15, 129, 177, 189, 219, 135, 181, 69, 205, 244, 160, 45, 125, 54, 173, 21,
    )

    // Length-prefixed chunks, each one XOR-masked with its seed and STRING_KEY
    private val encodedStrings: Array<String?> = run {
      // Six slots, matching decodedStrings, filled in chunk order.
      val result = arrayOfNulls<String>(6)
      var count = 0
      for ((data, firstLength, seed) in listOf(Triple("", 9, 109), Triple("", 47, 88))) {
        var pos = 0
        var len = firstLength
        while (true) {
          val chars = data.substring(pos, pos + len).toCharArray()
          for (j in chars.indices) {
            // Each char is XORed with the chunk's seed and a STRING_KEY entry that cycles every 7
            // chars from the chunk start.
            chars[j] = (chars[j].code xor (seed xor STRING_KEY[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          pos += len
          if (pos >= data.length) break
          // The char after a chunk holds the next chunk's length and is then skipped.
          len = data[pos].code
          pos++
        }
      }
      result
    }

    private val decodedStrings = arrayOfNulls<String>(6)

    // Decodes and caches the stored string selected by index and key
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must lie in 0..5 or the array lookups throw.
      val slot = (index xor key xor 0xffffa1ae.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The first stored char selects, through DECODE_TABLE, an offset that is subtracted from
      // both rolling keys.
      val offset = DECODE_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Even positions start from the low byte of seed xor key and odd positions from the next
      // byte, each wrapped into 0..255.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the key right by 3 within a byte and mixes in the decoded char, so each even
          // char depends on earlier even chars.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Cached per slot, so later calls for that slot return at once.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
