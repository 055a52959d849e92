package com.jetbrains.thinclient.lux

import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

/** Sends the frontend's input events for backend panels and tells its listeners of each one. */
class LuxEventSynchronizer(private val send: (LxEvent) -> Unit) {
  /** Hears of every event sent. */
  interface LuxEventListener {
    fun eventSent(event: LxEvent)
  }

  private val listeners = CopyOnWriteArrayList<LuxEventListener>()

  fun addListener(lifetime: Lifetime, listener: LuxEventListener) {
    listeners.add(listener)
    lifetime.onTermination { listeners.remove(listener) }
  }

  fun sendEvent(event: LxEvent) {
    send(event)
    listeners.forEach { it.eventSent(event) }
  }
}
