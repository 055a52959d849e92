package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.flow.MutableSharedFlow

/** A named shared flow. */
class FlowChannel<T>(private val name: String, private val flow: MutableSharedFlow<T>) {
  fun name(): String = name

  fun flow(): MutableSharedFlow<T> = flow
}
