package com.intellij.platform.split.connection.flow

import com.intellij.platform.split.connection.session.flow.frames.Ack
import com.intellij.platform.split.connection.session.flow.frames.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * A framed link over a byte channel: frames are sent and read one by one, read frames and
 * read errors are handed to subscribers.
 */
interface ConnectionCounter {
  fun getName(): String

  fun start()

  fun send(frame: Frame)

  suspend fun receive(): Ack

  fun subscribeFrames(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit)

  fun subscribeErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  fun close()
}
