package com.jetbrains.rdserver.actions

// Context data an action was invoked with, sent to the client as a model and resolved back to the data on the host
abstract class ActionTimestamp<M : Any>(val key: ActionTimestampKey<*, M>, val model: M) {
  abstract fun getData(): Any?

  companion object {
    private var marker: Array<ActionTimestamp<*>?>? = null

    fun getMarker(): Array<ActionTimestamp<*>?>? = marker
  }
}
