package com.jetbrains.rdserver.idle

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdserver.confirmation.ConfirmationResult
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

// Starts the sessions of incoming connections; a peer that is not trusted is confirmed first by the given decider
open class ConnectionStarter(
  private val confirm: (PeerInfo) -> CompletableFuture<ConfirmationResult>,
  private val start: (lifetime: Lifetime, connection: Any, scheduler: IScheduler) -> Unit,
) {
  private val logger = Logger.getInstance(ConnectionStarter::class.java)
  // The confirmation handler of each connecting session
  private val handlers = ConcurrentHashMap<String, Any>()

  fun registerHandler(sessionId: String, handler: Any) {
    handlers[sessionId] = handler
  }

  fun unregisterHandler(handler: Any) {
    handlers.values.remove(handler)
  }

  fun getHandler(sessionId: String): Any? = handlers[sessionId]

  @Suppress("UNUSED_PARAMETER")
  fun askForConfirmationIfNeeded(sessionId: String, peer: PeerInfo, wire: Any, result: CompletableFuture<ConfirmationResult>) {
    if (peer.trusted) {
      result.complete(ConfirmationResult.ACCEPTED)
      return
    }
    confirm(peer).whenComplete { answer, error ->
      if (error != null) {
        logger.warn("Confirmation of ${peer.remoteName} failed", error)
        result.complete(ConfirmationResult.DECLINED_BY_USER)
      }
      else result.complete(answer)
    }
  }

  fun handleConnection(lifetime: Lifetime, connection: Any, scheduler: IScheduler, dispatchOnEdt: Boolean) {
    if (!lifetime.isAlive) return
    if (dispatchOnEdt) scheduler.queue { start(lifetime, connection, scheduler) }
    else start(lifetime, connection, scheduler)
  }
}
