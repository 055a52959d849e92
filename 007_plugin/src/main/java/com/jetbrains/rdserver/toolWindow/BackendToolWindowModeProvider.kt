package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import java.util.concurrent.ConcurrentHashMap

/** How a tool window of the host reaches the clients of a session. */
enum class BackendToolWindowMode(val isUnsupported: Boolean) {
  /** Shown to every client, each with its own state. */
  PER_CLIENT(false),

  /** Shown to every client, sharing the host's state. */
  SHARED(false),

  /** Not shown to remote clients. */
  UNSUPPORTED(true),
}

/** The mode of each tool window; a tool window that declared none is unsupported for remote clients. */
object BackendToolWindowModeProvider {
  private val modes = ConcurrentHashMap<String, BackendToolWindowMode>()

  fun register(toolWindowId: String, mode: BackendToolWindowMode) {
    modes[toolWindowId] = mode
  }

  fun getBackendToolWindowMode(toolWindowId: String, @Suppress("UNUSED_PARAMETER") session: ClientProjectSession): BackendToolWindowMode =
    modes[toolWindowId] ?: BackendToolWindowMode.UNSUPPORTED
}
