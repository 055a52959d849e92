package com.intellij.platform.split.connection.h

// A wire offered by a connecting peer: its connection, once it has one
class m(private val connection: o?) {
  fun h(): o? = connection

  override fun toString(): String = "wire(" + connection?.h() + ")"
}
