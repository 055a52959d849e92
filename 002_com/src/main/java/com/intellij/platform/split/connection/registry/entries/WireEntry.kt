package com.intellij.platform.split.connection.registry.entries

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.CopyOnWriteArrayList

/** The client's application session that a wire serves. */
interface ClientSession {
  val clientId: ClientId
}

/** The session a wire carries. */
interface WireSession {
  fun getName(): String

  fun getPresentableName(): String

  fun getClientId(): ClientId

  fun getClientSession(): ClientSession?
}

/** Told when a wire is detached from its session. */
fun interface WireAttachListener {
  fun onDetach(connection: WireConnection)
}

/** A wire: the protocol that carries a session. */
class WireConnection(val session: WireSession, val protocol: IProtocol) {
  val attachListeners: MutableList<WireAttachListener> = CopyOnWriteArrayList()

  override fun toString(): String = "WireConnection(${session.getPresentableName()})"
}

/**
 * The registry's record of a wire. [timestamp] is the time the client disconnected,
 * or null while it is connected.
 */
class WireEntry(val connection: WireConnection) {
  @Volatile
  var timestamp: Long? = null

  fun detach() {
    timestamp = null
  }

  override fun toString(): String = "WireEntry(${connection.session.getPresentableName()}, timestamp=$timestamp)"
}
