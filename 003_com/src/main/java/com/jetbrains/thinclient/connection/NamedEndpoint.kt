package com.jetbrains.thinclient.connection

/**
 * An endpoint the frontend can start, shown to the user under [displayName].
 */
interface NamedEndpoint {
  val displayName: String

  suspend fun start()
}
