package com.intellij.platform.split.connection.flow

/** The side that watches the sessions attached to a connection. */
interface Bootstrap {
  suspend fun attachedSessionWatcher()
}

/** A session that collects what the connection delivers. */
interface Session {
  suspend fun sessionCollector(bootstrap: Bootstrap)
}
