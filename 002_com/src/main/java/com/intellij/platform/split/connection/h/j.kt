package com.intellij.platform.split.connection.h

// The state of a wire that is connected
object j {
  val Y: p = object : p {
    override fun toString(): String = "Connected"
  }
}
