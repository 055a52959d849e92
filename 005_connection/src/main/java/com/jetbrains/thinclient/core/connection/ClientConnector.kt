package com.jetbrains.thinclient.core.connection

/** Reaches the host by one [ConnectTask] at a time. */
open class ClientConnector {
  /** Runs [task]: this connector once the task got through, null when it did not. */
  protected suspend fun connect(task: ConnectTask): ClientConnector? = if (task.connect()) this else null
}
