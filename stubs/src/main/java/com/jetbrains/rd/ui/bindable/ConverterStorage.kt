// Stand-in for the rd UI ConverterStorage: the Swing components a session's models were made from, by id.
package com.jetbrains.rd.ui.bindable

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ConverterStorage {
  private val nextId = AtomicInteger()
  private val components = ConcurrentHashMap<Int, Component>()
  private val ids = ConcurrentHashMap<Component, Int>()

  @Suppress("UNUSED_PARAMETER")
  fun storeComponent(component: Component, model: Any, lifetime: Lifetime): Int {
    val id = ids.computeIfAbsent(component) { nextId.incrementAndGet() }
    components[id] = component
    lifetime.onTermination {
      components.remove(id)
      ids.remove(component)
    }
    return id
  }

  fun tryGetComponentByDataId(id: Int): Component? = components[id]

  fun getId(component: Component): Int? = ids[component]

  companion object {
    fun getInstance(session: ClientAppSession): ConverterStorage = session.getService(ConverterStorage::class.java)

    fun getComponentId(component: Component?, session: ClientAppSession): Int? =
      component?.let { getInstance(session).getId(it) }
  }
}
