package com.jetbrains.rdserver.actions

// The timestamps an action was invoked with, by key name
class ActionTimestampSet(val timestamps: List<ActionTimestamp<*>>) {
  fun get(key: ActionTimestampKey<*, *>): ActionTimestamp<*>? = timestamps.firstOrNull { it.key.name == key.name }
}
