package com.jetbrains.thinclient.core.connection

/** One way of reaching the host; [connect] tells whether it got through. */
interface ConnectTask {
  suspend fun connect(): Boolean
}
