package com.jetbrains.rdserver.actions

// Names one kind of action timestamp after the data key it stands for
class ActionTimestampKey<T : ActionTimestamp<M>, M : Any>(val name: String) {
  override fun toString(): String = name

  companion object {
    private const val enabled = true

    fun isEnabled(): Boolean = enabled
  }
}
