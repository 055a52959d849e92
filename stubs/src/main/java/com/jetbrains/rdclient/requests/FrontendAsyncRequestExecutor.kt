// Stand-in for the rd client's FrontendAsyncRequestExecutor: numbers the requests of a session and queues their models.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest

class FrontendAsyncRequestExecutor(session: ClientAppSession) {
  private val queue = ArrayList<Pair<Long, RdRequest>>()

  /** The id of the request queued last, or -1 before the first. */
  @Volatile
  var lastQueuedRequest: Long = -1L
    private set

  /** The queued request models with their ids, oldest first. */
  val queuedRequests: List<Pair<Long, RdRequest>> get() = synchronized(queue) { queue.toList() }

  fun submitRequest(request: FrontendSimpleRequest): Long = synchronized(queue) {
    val id = lastQueuedRequest + 1
    queue.add(id to request.createModel())
    lastQueuedRequest = id
    id
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      session.getService(FrontendAsyncRequestExecutor::class.java)
  }
}
