package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.channels.Channel

/** A named channel. */
class SendChannel2<T>(private val name: String, private val channel: Channel<T>) {
  fun name(): String = name

  fun channel(): Channel<T> = channel
}
