package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.ConsoleInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// Gives the consoles of a client's project session ids, held while their scope lives
class BackendConsoleInfoHost(private val session: ClientProjectSession) {
  private val nextId = AtomicInteger()
  private val consoles = ConcurrentHashMap<Int, ConsoleInfo>()

  fun getConsole(id: Int): ConsoleInfo? = consoles[id]

  fun bindConsoleView(lifetimeScope: CoroutineScope, consoleInfo: ConsoleInfo): Int {
    val id = nextId.incrementAndGet()
    consoles[id] = consoleInfo
    lifetimeScope.coroutineContext[Job]?.invokeOnCompletion { consoles.remove(id) }
    return id
  }

  companion object {
    fun getInstance(session: ClientProjectSession): BackendConsoleInfoHost = session.getService(BackendConsoleInfoHost::class.java)
  }
}
