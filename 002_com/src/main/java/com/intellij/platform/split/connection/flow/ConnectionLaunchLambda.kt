/*
 * Launches the session collector and the attached-session watcher as two concurrent coroutines
 * inside a scope the caller supplies.
 */
package com.intellij.platform.split.connection.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ConnectionLaunchLambda(private val bootstrap: Bootstrap, private val session: Session) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Returns without waiting for either job, since both run as children of the given scope.
    scope.launch { session.sessionCollector(bootstrap) }
    scope.launch { bootstrap.attachedSessionWatcher() }
  }
}
