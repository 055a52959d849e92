package com.jetbrains.rdserver.lux.services

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

// The windows shown to clients through Lux, by id, and the connection they are bound to
class LuxHostService {
  private val nextId = AtomicInteger()
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()

  @Volatile
  var connection: LuxHostConnection? = null
    private set

  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = nextId.incrementAndGet()
    adapters[id] = adapter
    lifetime.onTermination { adapters.remove(id) }
    return id
  }

  fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]

  // Binds the adapter to the current connection; without one it stays unbound
  fun bindIfPossible(adapter: LuxComponentAdapter) {
    connection?.takeIf { it.lifetime.isAlive }?.let { adapter.bindTo(it) }
  }

  // Makes the connection current for the lifetime of the connection and binds the registered adapters to it
  fun connect(connection: LuxHostConnection) {
    this.connection = connection
    connection.lifetime.onTermination { if (this.connection === connection) this.connection = null }
    adapters.values.forEach { it.bindTo(connection) }
  }

  companion object {
    private val instance = LuxHostService()

    fun getInstance(): LuxHostService = instance
  }
}
