/*
 * Keeps one WireEntry per ClientId in a concurrent map and removes entries either when their
 * connection's protocol lifetime ends or when background checks find them expired. putEntry ties
 * each entry to its protocol lifetime, markEntryDisconnected stamps a timestamp, and detachEntry
 * clears it. Two loops on the IO dispatcher read that timestamp: one, started when verbose is set,
 * removes entries once the timeout has passed, and one, started when enabled is set, removes
 * entries older than the TTL. Every removal notifies the connection's attach listeners and then
 * detaches the entry on the EDT. Log text is produced by decodeString in the companion, which
 * caches each result after first use.
 */
package com.intellij.platform.split.connection.registry.entries

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.config.settings.defaults.ConnectionDefaults
import com.intellij.platform.split.connection.registry.entries.ClientSession
import com.jetbrains.codeWithMe.model.ReflectionHelper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.time.delay
import org.jetbrains.annotations.TestOnly

/**
 * Registry of WireEntries to implement reconnection-timeout logic
 */
internal class WireEntryRegistry(
  internal val lifetime: Lifetime,
  private val enabled: Boolean = true,
  private val verbose: Boolean = false,
  private val timeout: Duration? = null,
  private val idleTimeout: Duration? = null,
  private val ttlMillis: Long? = null,
) {

  /**
   * A concurrent map lets the IO-dispatcher loops and callers on other threads read and change it
   * at the same time. putEntry's putIfAbsent check keeps at most one entry per ClientId.
   */
  private val entries = ConcurrentHashMap<ClientId, WireEntry>()

  init {
    val key = 105963845618265L.toInt()
    LOG.debug {
      decodeString(-1587519840 - -(-31446 and 0xFFFF), 1587519840 - (-25617 and 0xFFFF), key) + enabled +
      decodeString(-1587519840 - -(-31447 and 0xFFFF), -1587519840 - -15951, key) + verbose +
      decodeString(-1587519840 - -(-31448 and 0xFFFF), 1587519840 - 18717, key) + timeout?.let { Formats.formatDuration(it) } +
      decodeString(-1587519840 - -(-31441 and 0xFFFF), 1587519840 - 24206, key) + idleTimeout?.let { Formats.formatDuration(it) } +
      decodeString(-1587519840 - -(-31442 and 0xFFFF), 1587519840 - (-25575 and 0xFFFF), key) + ttlMillis
    }

    lifetime.onTermination {
      LOG.info(decodeString(1771279980 - 21330, 1771279980 - 7944, 75657620171460L.toInt()))
    }

    if (verbose) {
      // Called only for its check. With verbose on and timeout null, error() throws here, so the
      // constructor fails before the stale loop can start.
      getTimeout()

      // Both loops are launched on the registry lifetime and also test it on every pass, so they
      // stop once it terminates.
      lifetime.launch(Dispatchers.IO) {
        runStaleCheckLoop(lifetime)
      }
    }

    if (enabled) {
      // The TTL loop depends only on enabled and runs whether or not verbose is set.
      lifetime.launch(Dispatchers.IO) {
        runTtlCheckLoop(lifetime)
      }
    }
  }

  /**
   * Needed only by the stale-check path. error() throws IllegalStateException when no timeout was
   * given.
   */
  private fun getTimeout(): Duration {
    return timeout ?: error(decodeString(1883606970 - 28118, -1883606970 - -8682, 17040018851952L.toInt()))
  }

  /**
   * Converts the Kotlin Duration default to java.time.Duration. Its value is the sleep period for
   * both loops, not an expiry limit.
   */
  private fun getIdleTimeout(): Duration {
    return idleTimeout ?: ConnectionDefaults.timeout.value.toJavaDuration()
  }

  /**
   * Read again on every call instead of being stored, so each TTL check uses the current value.
   */
  private fun getTtlMillis(): Long {
    return ttlMillis ?: ConnectionDefaults.ttlMillis.value
  }

  fun size(): Int = entries.size

  /**
   * The result is a snapshot; other threads can add or remove the entry immediately afterwards.
   */
  fun containsClient(clientId: ClientId): Boolean {
    val key = 49825577818158L.toInt()
    val result = entries.containsKey(clientId)
    LOG.info(decodeString(-337767390 - 25197, 337767390 + 6403, key) + clientId.value +
             decodeString(-337767390 - 25196, 337767390 + (-28910 and 0xFFFF), key) + result)
    return result
  }

  /**
   * Unlike findEntry, this throws IllegalStateException when there is no entry. removeClient and
   * isValidClient depend on that.
   */
  fun requireEntry(clientId: ClientId): WireEntry {
    val key = 37399861255191L.toInt()
    return findEntry(clientId) ?: error(decodeString(-713938290 - 29957, -713938290 - 21396, key) + clientId.value +
                                        decodeString(-713938290 - 29958, -713938290 - 30140, key))
  }

  /**
   * A single lock-free map read. The log line includes the entry's toString, or null.
   */
  fun findEntry(clientId: ClientId): WireEntry? {
    val key = 63699353176338L.toInt()
    val result = entries[clientId]
    LOG.info(decodeString(693229230 + 2528, -693229230 - -2472, key) + clientId.value +
             decodeString(693229230 + 2529, 693229230 - 17879, key) + result)
    return result
  }

  fun filterEntries(filter: (ClientId, WireEntry) -> Boolean): List<WireEntry> {
    // Copies the matches into a new map and then into a list, so the result is not backed by the
    // registry. The filter runs once for each entry seen during iteration.
    return entries.filterTo(mutableMapOf()) { filter(it.key, it.value) }.values.toList()
  }

  /**
   * Returns null in two distinct cases: there is no entry, or the entry's session reports no
   * client session. Each case has its own log line.
   */
  fun getClientSession(clientId: ClientId): ClientSession? {
    val key = 34354099311226L.toInt()
    LOG.info(decodeString(-1344122850 - -27611, -1344122850 - -18936, key) + clientId.value)
    val entry = findEntry(clientId)
    if (entry == null) {
      LOG.info(decodeString(-1344122850 - -27612, 1344122850 - 23949, key) + clientId.value +
               decodeString(-1344122850 - -27613, 1344122850 - 16870, key))
      return null
    }
    val session = entry.connection.session.getClientSession()
    if (session == null) {
      LOG.info(decodeString(-1344122850 - -27614, -1344122850 - -20602, key) + entry.connection.session.getName())
    } else {
      LOG.info(decodeString(-1344122850 - -27615, 1344122850 - (-31708 and 0xFFFF), key) + clientId.value)
    }
    return session
  }

  fun getOrCreateEntry(clientId: ClientId, creator: () -> WireEntry): WireEntry {
    // The lookup and the insert are two separate steps. If another entry for this id is registered
    // between them, putEntry's check throws IllegalStateException after creator has already run.
    findEntry(clientId)?.let { return it }

    val newEntry = creator()
    putEntry(clientId, newEntry)
    return newEntry
  }

  fun getAllEntries(): List<WireEntry> {
    // A copied list; later map changes do not show in it.
    return entries.values.toList()
  }

  fun putEntry(clientId: ClientId, wireEntry: WireEntry) {
    val key = 89417601701043L.toInt()
    val sessionName = wireEntry.connection.session.getPresentableName()
    LOG.info(decodeString(677500830 + (-6758 and 0xFFFF), -677500830 + -(-19535 and 0xFFFF), key) + sessionName +
             decodeString(677500830 + (-6755 and 0xFFFF), 677631900 - (-7707 and 0xFFFF), key) + clientId.value +
             decodeString(677500830 + (-6756 and 0xFFFF), -677500830 + -(-7957 and 0xFFFF), key))
    // The opening block inserts the entry while the protocol lifetime is alive. The closing block
    // removes it when that lifetime terminates, so an entry never outlives its protocol.
    wireEntry.connection.protocol.lifetime.bracketIfAlive(
      {
        val openingKey = 72791272791418L.toInt()
        // putIfAbsent keeps any existing mapping, and check then throws IllegalStateException
        // naming the existing session. A duplicate fails instead of replacing the entry. prev!! is
        // reached only when prev is non-null, because check evaluates its message lambda only on
        // failure.
        val prev = entries.putIfAbsent(clientId, wireEntry)
        check(prev == null) {
          decodeString(167114250 - (-32411 and 0xFFFF), -167114250 - -(-27846 and 0xFFFF), openingKey) + clientId.value +
          decodeString(167114250 - (-32412 and 0xFFFF), 167114250 - (-4386 and 0xFFFF), openingKey) +
          prev!!.connection.session.getPresentableName() +
          decodeString(167114250 - (-32413 and 0xFFFF), -167114250 - -(-25460 and 0xFFFF), openingKey)
        }
      },
      {
        val closingKey = 10299967169225L.toInt()
        // The two-argument remove deletes only if the id still maps to this exact wireEntry. A
        // newer entry registered under the same id is therefore not dropped when the old protocol
        // lifetime ends.
        entries.remove(clientId, wireEntry)
        LOG.info(decodeString(635558430 + 12601, 635558430 + (-29178 and 0xFFFF), closingKey) + clientId.value +
                 decodeString(635558430 + 12525, 635558430 + 26344, closingKey))
      }
    )
    LOG.info(decodeString(677500830 + (-6753 and 0xFFFF), 677500830 + (-13825 and 0xFFFF), key) + sessionName +
             decodeString(677500830 + (-6754 and 0xFFFF), -677500830 + -(-12924 and 0xFFFF), key) + clientId.value +
             decodeString(677500830 + (-6751 and 0xFFFF), 677500830 + (-13922 and 0xFFFF), key))
  }

  fun removeClient(id: ClientId) {
    LOG.info(decodeString(2087814030 + 3765, 2087814030 + 8533, 112714914593742L.toInt()) + id.value)
    // Throws through requireEntry when the id is unknown. removeClientIfPresent is the variant
    // that tolerates a missing id.
    val toRemove = requireEntry(id)
    removeEntry(toRemove)
  }

  private fun removeEntry(entry: WireEntry) {
    val key = 75059408414076L.toInt()
    val connection = entry.connection
    // Removes by the session's own client id. removed is whatever that key mapped to, or null if
    // it mapped to nothing.
    val removed = entries.remove(connection.session.getClientId())
    LOG.info(decodeString(559931040 + 28206, -559931040 - 16858, key) + connection.session.getPresentableName() +
             decodeString(559931040 + 28207, 559931040 + 17425, key) + entry.connection.session.getClientId().value)

    // Listeners and detach run later on the EDT. ModalityState.any() lets them run even while a
    // modal dialog is showing.
    lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      for (listener in connection.attachListeners) {
        // Each listener is wrapped on its own, so one failure is logged without stopping the
        // remaining listeners or the final detach.
        try {
          listener.onDetach(connection)
        }
        catch (t: Throwable) {
          LOG.error("Error detaching connection $connection", t)
        }
      }
      // Detaches the value actually taken out of the map. The call is skipped when nothing was
      // removed.
      removed?.detach()
    }
  }

  fun removeClientIfPresent(clientId: ClientId) {
    val key = 5058064081841L.toInt()
    LOG.info(decodeString(-1407429660 - -13852, -1407429660 - -21679, key) + clientId.value)
    val entry = findEntry(clientId)
    LOG.info(decodeString(-1407429660 - -13899, -1407429660 - -(-27272 and 0xFFFF), key) + clientId.value +
             decodeString(-1407429660 - -13859, 1407429660 - (-27844 and 0xFFFF), key) + (entry != null))
    // A missing entry only produces a log line; nothing throws.
    if (entry == null) return
    removeEntry(entry)
  }

  fun markClientDisconnected(id: ClientId) {
    val key = 59399589352984L.toInt()
    LOG.info(decodeString(191624340 + 19227, 191624340 + 3508, key) + id.value +
             decodeString(191624340 + 19224, -191624340 + -(-30676 and 0xFFFF), key))
    val entry = findEntry(id)
    if (entry == null) {
      LOG.info(decodeString(191624340 + 19186, 191624340 + 26721, key) + id.value +
               decodeString(191624340 + 19225, -191624340 - 22847, key))
      // An unknown id is logged and ignored, so no timestamp is set.
      return
    }
    markEntryDisconnected(entry)
  }

  fun markEntryDisconnected(wireEntry: WireEntry) {
    val key = 58322837771685L
    val args = ReflectionHelper.invocationArgs()
    // The value is obtained by reflective invocation. InvocationTargetException is unwrapped so
    // the caller sees the underlying exception. The Long result is treated as epoch milliseconds.
    val method = ReflectionHelper.findMethod(1454335721366505575L, key)
    val now = try {
      method.invoke(null, *args) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    val sessionName = wireEntry.connection.session.getPresentableName()
    // Formatted in the system default zone and used only for the log line.
    val formattedTime = dateFormatter.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(now))
    LOG.info(decodeString(1476896760 - 11226, 1476896760 - 26576, key.toInt()) + sessionName +
             decodeString(1476896760 - 11227, 1476896760 - 23306, key.toInt()) + formattedTime +
             decodeString(1476896760 - 11228, -1476896760 - -(-23057 and 0xFFFF), key.toInt()) + now)
    // A non-null timestamp makes the entry eligible for both isEntryValid (timestamp plus timeout)
    // and checkTtl (age against TTL). detachEntry resets it.
    wireEntry.timestamp = now
  }

  fun clearClientEntry(clientId: ClientId) {
    // Does nothing for an unknown id. It only clears the timestamp and leaves the entry in the
    // map.
    return findEntry(clientId)?.let { detachEntry(it) } ?: return
  }

  fun detachEntry(wireEntry: WireEntry) {
    val key = 73434988170063L.toInt()
    LOG.info(decodeString(-362670690 - -3413, 362670690 - 5152, key) + wireEntry.connection.session.getPresentableName() +
             decodeString(-362670690 - -3400, -362670690 - -24327, key))
    // With a null timestamp, both checkTtl and isEntryValid return early, so the entry stays until
    // its protocol lifetime ends or it is removed explicitly.
    wireEntry.timestamp = null
  }

  @TestOnly
  fun isAlive(clientId: ClientId): Boolean {
    // Throws through requireEntry when the id has no entry, and returns the negation of
    // isEntryValid.
    return !isValidClient(clientId)
  }

  private fun isValidClient(clientId: ClientId): Boolean {
    return isEntryValid(requireEntry(clientId))
  }

  // Returns true once the timeout has elapsed since the entry's timestamp.
  private fun isEntryValid(wireEntry: WireEntry): Boolean {
    val key = 81904888069994L
    val sessionName = wireEntry.connection.session.getPresentableName()
    LOG.debug {
      decodeString(-138278850 - -20120, 138278850 - 21851, key.toInt()) + sessionName +
      decodeString(-138278850 - -20102, 138278850 - 4289, key.toInt())
    }
    // With no timeout configured, this never reports expiry, so the stale loop never removes
    // anything.
    if (timeout == null) {
      LOG.debug {
        decodeString(-138278850 - -20120, 138278850 - 21851, key.toInt()) + sessionName +
        decodeString(-138278850 - -20103, 138278850 - 20725, key.toInt())
      }
      return false
    }
    // A null timestamp means the entry was never marked disconnected, or was cleared afterwards.
    val timestamp = wireEntry.timestamp ?: run {
      LOG.info(decodeString(-138278850 - -20120, 138278850 - 21851, key.toInt()) + sessionName +
               decodeString(-138278850 - -20104, 138278850 - 13542, key.toInt()))
      return false
    }
    // For example, a timestamp of 1_000_000 and a five-minute timeout (300_000 ms) give a deadline
    // of 1_300_000.
    val deadline = timestamp + getTimeout().toMillis()
    val args = ReflectionHelper.invocationArgs()
    // The value is obtained the same reflective way as in markEntryDisconnected, with the same
    // unwrapping of InvocationTargetException.
    val method = ReflectionHelper.findMethod(4531089431195771560L, key)
    val now = try {
      method.invoke(null, *args) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // With now = 1_150_000 and deadline 1_300_000, 150_000 ms remain, so seconds = 150 and minutes
    // = 2 by integer division. seconds is the total, not a remainder. When now equals the
    // deadline, the entry counts as expired.
    if (now < deadline) {
      val seconds = (deadline - now) / 1000
      val minutes = seconds / 60
      LOG.debug {
        decodeString(-138278850 - -20120, 138278850 - 21851, key.toInt()) + sessionName +
        decodeString(-138278850 - -20105, 138278850 - 13096, key.toInt()) + seconds +
        decodeString(-138278850 - -20090, -138278850 - -18658, key.toInt()) + minutes +
        decodeString(-138278850 - -20091, -138278850 - -3529, key.toInt())
      }
      return false
    }

    LOG.info(decodeString(-138278850 - -20120, 138278850 - 21851, key.toInt()) + sessionName +
             decodeString(-138278850 - -20092, 138278850 - 21886, key.toInt()) + wireEntry)
    return true
  }

  private fun formatBytes(bytes: Long): String {
    val key = 134987746176938L.toInt()
    val megabytes = toMegabytes(bytes)
    return bytes.toString() + decodeString(1218951000 + (-12518 and 0xFFFF), -1219082070 - -(-13894 and 0xFFFF), key) + megabytes +
           decodeString(1218951000 + (-12517 and 0xFFFF), -1219082070 - -(-1970 and 0xFFFF), key)
  }

  private fun toMegabytes(bytes: Long): Long {
    return bytes / 1024 / 1024
  }

  /**
   * Uses the idle timeout as its period, not the timeout it compares against.
   */
  private suspend fun runStaleCheckLoop(lifetime: Lifetime, period: Duration = getIdleTimeout()) {
    val key = 81791201111466L.toInt()
    runPeriodically(lifetime, period, decodeString(2138931330 - (-1017 and 0xFFFF), 2138931330 - (-29820 and 0xFFFF), key)) {
      disposeStaleEntries()
    }
  }

  /**
   * The period can be overridden; by default it is the idle timeout.
   */
  internal suspend fun runTtlCheckLoop(lifetime: Lifetime, period: Duration = getIdleTimeout()) {
    val key = 73957467057161L.toInt()
    runPeriodically(lifetime, period, decodeString(-1869844620 - -(-27029 and 0xFFFF), -1869844620 - -(-5812 and 0xFFFF), key)) {
      checkAllTtl()
    }
  }

  /**
   * The action runs immediately and then after each sleep, until the lifetime terminates or the
   * coroutine is cancelled. CancellationException is rethrown so cancellation ends the loop. Any
   * other Throwable is logged and the loop continues. With a 30 s period, runs start about 30 s
   * plus run time apart.
   */
  private suspend fun runPeriodically(lifetime: Lifetime, period: Duration, moniker: String, action: () -> Unit) {
    val key = 15479910511862L.toInt()
    LOG.info(decodeString(848416110 - 28749, 848416110 - 31653, key) + moniker +
             decodeString(848416110 - 28748, 848416110 - (-16988 and 0xFFFF), key) + period)
    while (lifetime.isAlive && coroutineContext.isActive) {
      try {
        action()
      }
      catch (e: CancellationException) {
        throw e
      }
      catch (e: Throwable) {
        LOG.error(decodeString(848416110 - 28747, -848416110 - -(-28345 and 0xFFFF), key) + moniker +
                  decodeString(848416110 - 28738, -848416110 - -30676, key) + e.message, e)
      }
      // This delay takes a java.time.Duration and suspends cancellably.
      delay(period)
    }
  }

  fun disposeStaleEntries() {
    LOG.debug {
      decodeString(1709677080 + 29717, 1709677080 + 26315, 138518699992967L.toInt()) + entries.size
    }
    // Iterates the live map while removeEntry deletes from it. ConcurrentHashMap iteration permits
    // this without ConcurrentModificationException.
    entries.values.forEach { disposeIfStale(it) }
  }

  private fun checkAllTtl() {
    LOG.debug {
      decodeString(483386160 + (-19474 and 0xFFFF), 483386160 + (-9256 and 0xFFFF), 120805028593334L.toInt()) + entries.size
    }
    // Same live-map iteration as disposeStaleEntries, but against the TTL.
    entries.values.forEach { checkTtl(it) }
  }

  private fun checkTtl(wireEntry: WireEntry) {
    val key = 32744455573330L.toInt()
    val sessionName = wireEntry.connection.session.getPresentableName()
    LOG.debug {
      decodeString(-375122340 - -(-12142 and 0xFFFF), 375122340 - (-10427 and 0xFFFF), key) + sessionName +
      decodeString(-375122340 - -(-12138 and 0xFFFF), 375122340 - (-23322 and 0xFFFF), key)
    }
    if (wireEntry.timestamp == null) {
      LOG.debug {
        decodeString(-375122340 - -(-12142 and 0xFFFF), 375122340 - (-10427 and 0xFFFF), key) + sessionName +
        decodeString(-375122340 - -(-12137 and 0xFFFF), 375122340 - (-30479 and 0xFFFF), key)
      }
      return
    }
    // Uses System.currentTimeMillis directly. The elvis return covers a timestamp cleared by
    // another thread after the null check above. For example, an entry stamped 600_000 ms ago with
    // a TTL of 300_000 is removed, while an age exactly equal to the TTL is kept.
    val age = System.currentTimeMillis() - (wireEntry.timestamp ?: return)
    if (age <= getTtlMillis()) {
      LOG.debug {
        decodeString(-375122340 - -(-12142 and 0xFFFF), 375122340 - (-10427 and 0xFFFF), key) + sessionName +
        decodeString(-375122340 - -(-12136 and 0xFFFF), -375122340 - -(-25972 and 0xFFFF), key) + Formats.formatDuration(age) +
        decodeString(-375122340 - -(-12135 and 0xFFFF), -375122340 - -(-9826 and 0xFFFF), key) + Formats.formatDuration(getTtlMillis())
      }
      return
    }
    LOG.info(decodeString(-375122340 - -(-12142 and 0xFFFF), 375122340 - (-10427 and 0xFFFF), key) + sessionName +
             decodeString(-375122340 - -(-12134 and 0xFFFF), 375122340 - (-13112 and 0xFFFF), key) + Formats.formatDuration(age) +
             decodeString(-375122340 - -(-12133 and 0xFFFF), 375122340 - (-15021 and 0xFFFF), key) + Formats.formatDuration(getTtlMillis()))
    removeEntry(wireEntry)
  }

  private fun disposeIfStale(wireEntry: WireEntry) {
    val key = 46839411794024L.toInt()
    val sessionName = wireEntry.connection.session.getPresentableName()
    LOG.debug {
      decodeString(-1501537920 - 20394, -1501537920 - 2614, key) + sessionName +
      decodeString(-1501537920 - 20393, 1501537920 - 6686, key)
    }
    // Removal happens only when isEntryValid returns true, that is, when a configured timeout has
    // passed since the timestamp.
    if (!isEntryValid(wireEntry)) {
      LOG.debug {
        decodeString(-1501537920 - 20396, 1501537920 + 22245, key) + sessionName +
        decodeString(-1501537920 - 20395, 1501537920 - 503, key)
      }
      return
    }
    LOG.info(decodeString(-1501537920 - 20396, 1501537920 + 22245, key) + sessionName +
             decodeString(-1501537920 - 20406, 1501537920 + 4408, key) + Formats.formatDuration(getTimeout()) +
             decodeString(-1501537920 - 20405, 1501537920 - 2610, key))
    removeEntry(wireEntry)
  }

  companion object {
    /**
     * Built once in the companion init. Together with decodedStrings, it is indexed by the value
     * decodeString computes.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>
    private val dateFormatter: DateTimeFormatter

    init {
      val strings = arrayOfNulls<String>(82)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var position = -1
      var mask = 99
      var secondPart = false
      while (true) {
        // Each chunk's characters are XORed with the mask combined with a salt that cycles over
        // seven values by index. The character right after a chunk gives the next chunk's length.
        // When the first source runs out, a second source is read with its own starting length and
        // mask, and then the loop stops.
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (index in chars.indices) {
          val salt = when (index % 7) { 0 -> 86; 1 -> 59; 2 -> 107; 3 -> 59; 4 -> 28; 5 -> 1; else -> 22 }
          chars[index] = (chars[index].code xor (mask xor salt)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 26
        position = -1
        mask = 97
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(82)
      // Used only to format the timestamp in markEntryDisconnected's log line.
      dateFormatter = DateTimeFormatter.ofPattern(
        decodeString(-734647350 + -(-9470 and 0xFFFF), -734778420 - -(-10013 and 0xFFFF), 18854171719947L.toInt()))
    }

    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // Combines id, key and a constant, and keeps the low 16 bits as the table index.
      val index = (id xor key xor 0x6992) and 0xffff
      // Each index is decoded on first use and then served from the decodedStrings cache as an
      // interned string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character's low byte selects a shift from a fixed 256-entry table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 40; 1 -> 88; 2 -> 162; 3 -> 5; 4 -> 152; 5 -> 122; 6 -> 41; 7 -> 83
          8 -> 167; 9 -> 232; 10 -> 155; 11 -> 39; 12 -> 206; 13 -> 188; 14 -> 52; 15 -> 181
          16 -> 124; 17 -> 134; 18 -> 140; 19 -> 227; 20 -> 237; 21 -> 107; 22 -> 64; 23 -> 87
          24 -> 143; 25 -> 204; 26 -> 154; 27 -> 77; 28 -> 193; 29 -> 144; 30 -> 95; 31 -> 10
          32 -> 128; 33 -> 1; 34 -> 94; 35 -> 216; 36 -> 210; 37 -> 137; 38 -> 236; 39 -> 25
          40 -> 224; 41 -> 45; 42 -> 6; 43 -> 136; 44 -> 202; 45 -> 0; 46 -> 238; 47 -> 37
          48 -> 168; 49 -> 7; 50 -> 19; 51 -> 20; 52 -> 133; 53 -> 116; 54 -> 191; 55 -> 86
          56 -> 142; 57 -> 8; 58 -> 235; 59 -> 148; 60 -> 203; 61 -> 111; 62 -> 194; 63 -> 226
          64 -> 198; 65 -> 93; 66 -> 96; 67 -> 65; 68 -> 121; 69 -> 184; 70 -> 31; 71 -> 141
          72 -> 229; 73 -> 13; 74 -> 44; 75 -> 213; 76 -> 32; 77 -> 36; 78 -> 17; 79 -> 207
          80 -> 185; 81 -> 48; 82 -> 102; 83 -> 11; 84 -> 192; 85 -> 12; 86 -> 145; 87 -> 132
          88 -> 209; 89 -> 175; 90 -> 35; 91 -> 108; 92 -> 53; 93 -> 247; 94 -> 2; 95 -> 218
          96 -> 100; 97 -> 186; 98 -> 159; 99 -> 190; 100 -> 76; 101 -> 34; 102 -> 126; 103 -> 118
          104 -> 149; 105 -> 234; 106 -> 217; 107 -> 219; 108 -> 29; 109 -> 197; 110 -> 90; 111 -> 127
          112 -> 225; 113 -> 38; 114 -> 246; 115 -> 208; 116 -> 91; 117 -> 245; 118 -> 171; 119 -> 221
          120 -> 67; 121 -> 105; 122 -> 160; 123 -> 150; 124 -> 254; 125 -> 103; 126 -> 244; 127 -> 151
          128 -> 46; 129 -> 112; 130 -> 70; 131 -> 66; 132 -> 158; 133 -> 253; 134 -> 49; 135 -> 123
          136 -> 61; 137 -> 15; 138 -> 248; 139 -> 24; 140 -> 16; 141 -> 33; 142 -> 138; 143 -> 243
          144 -> 59; 145 -> 119; 146 -> 156; 147 -> 220; 148 -> 55; 149 -> 215; 150 -> 125; 151 -> 201
          152 -> 14; 153 -> 153; 154 -> 89; 155 -> 62; 156 -> 69; 157 -> 80; 158 -> 147; 159 -> 164
          160 -> 114; 161 -> 178; 162 -> 60; 163 -> 172; 164 -> 177; 165 -> 250; 166 -> 27; 167 -> 92
          168 -> 179; 169 -> 51; 170 -> 165; 171 -> 130; 172 -> 129; 173 -> 189; 174 -> 255; 175 -> 23
          176 -> 195; 177 -> 73; 178 -> 212; 179 -> 163; 180 -> 75; 181 -> 101; 182 -> 79; 183 -> 176
          184 -> 4; 185 -> 214; 186 -> 139; 187 -> 252; 188 -> 43; 189 -> 50; 190 -> 196; 191 -> 57
          192 -> 28; 193 -> 68; 194 -> 72; 195 -> 251; 196 -> 110; 197 -> 84; 198 -> 199; 199 -> 222
          200 -> 74; 201 -> 228; 202 -> 169; 203 -> 3; 204 -> 174; 205 -> 22; 206 -> 104; 207 -> 182
          208 -> 200; 209 -> 9; 210 -> 85; 211 -> 249; 212 -> 63; 213 -> 97; 214 -> 47; 215 -> 78
          216 -> 223; 217 -> 71; 218 -> 54; 219 -> 241; 220 -> 240; 221 -> 98; 222 -> 30; 223 -> 82
          224 -> 230; 225 -> 106; 226 -> 231; 227 -> 120; 228 -> 135; 229 -> 113; 230 -> 42; 231 -> 21
          232 -> 117; 233 -> 18; 234 -> 211; 235 -> 161; 236 -> 233; 237 -> 131; 238 -> 170; 239 -> 180
          240 -> 26; 241 -> 166; 242 -> 157; 243 -> 239; 244 -> 187; 245 -> 58; 246 -> 109; 247 -> 183
          248 -> 173; 249 -> 242; 250 -> 205; 251 -> 99; 252 -> 56; 253 -> 81; 254 -> 146
          else -> 115
        }
        val mixed = seed xor key
        // Subtraction wraps into 0 to 255. For example, a low byte of 16 with a shift of 32 gives
        // -16, which becomes 240.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) {
          oddMask += 256
        }
        // Even positions use evenMask and odd positions use oddMask. After each character, its
        // mask is rotated right by 3 bits within a byte and XORed with the decoded character, so
        // each output depends on the characters before it.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenMask).toChar()
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
