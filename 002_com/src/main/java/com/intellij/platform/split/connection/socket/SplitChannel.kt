package com.intellij.platform.split.connection.socket

/** A named channel of the split connection that can be closed. */
interface SplitChannel {
  fun getName(): String

  fun close()
}
