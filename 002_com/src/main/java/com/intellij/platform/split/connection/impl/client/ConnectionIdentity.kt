package com.intellij.platform.split.connection.impl.client

/** Who is at the other end of a connection: the signed-in user, if any. */
class ConnectionIdentity(private val user: Any?) {
  fun user(): Any? = user
}
