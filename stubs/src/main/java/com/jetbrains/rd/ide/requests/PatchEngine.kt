// Stand-in for the rd PatchEngine: nested patch sessions that accumulate changes into a patch.
package com.jetbrains.rd.ide.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.RdPatch
import kotlinx.coroutines.CompletableDeferred

open class PatchEngine {
  class PatchSession(val reason: String, accumulating: Boolean) {
    private val changes = ArrayList<Any>()
    private val completed = CompletableDeferred<Unit>()
    val changeScope: Int = 0

    fun pushChange(change: Any) {
      synchronized(changes) { changes.add(change) }
    }

    fun buildPatchAndClear(): RdPatch = synchronized(changes) { RdPatch(changes.toList()).also { changes.clear() } }

    internal fun complete() {
      completed.complete(Unit)
    }

    suspend fun awaitCompleted() = completed.await()
  }

  inner class SessionToken internal constructor(val session: PatchSession) : AutoCloseable {
    override fun close() {
      closeCurrentSession(session.reason)
    }
  }

  private val sessions = ArrayDeque<PatchSession>()

  val hasActivePatch: Boolean get() = synchronized(sessions) { sessions.isNotEmpty() }

  val currentSession: PatchSession? get() = synchronized(sessions) { sessions.lastOrNull() }

  /** The session changes are pushed into now. */
  val currentChangeScope: PatchSession get() = currentSession ?: throw IllegalStateException("No open patch session")

  fun softAssertThereIsNoActivePatch(reason: String) {
    if (hasActivePatch) Logger.getInstance(PatchEngine::class.java).warn("Active patch present: $reason")
  }

  fun openAccumulatingSession(accumulating: Boolean, reason: String): SessionToken = synchronized(sessions) {
    val session = PatchSession(reason, accumulating)
    sessions.addLast(session)
    SessionToken(session)
  }

  @Suppress("UNUSED_PARAMETER")
  fun openAccumulatingSession(accumulating: Boolean, reason: String, session: ClientAppSession): SessionToken =
    openAccumulatingSession(accumulating, reason)

  fun closeCurrentSession(reason: String) {
    synchronized(sessions) { sessions.removeLastOrNull() }?.complete()
  }
}

/** The engine of a client session's protocol. */
open class RdPatchEngine : PatchEngine()
