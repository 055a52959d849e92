package com.intellij.platform.split.connection.h

// The state of a wire that is connecting
object i {
  val Y: p = object : p {
    override fun toString(): String = "Connecting"
  }
}
