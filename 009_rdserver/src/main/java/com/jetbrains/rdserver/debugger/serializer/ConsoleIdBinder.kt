/*
 * Looks up the BackendConsoleInfoHost for the given project session and has it bind a ConsoleInfo,
 * returning the Int that bindConsoleView produces.
 */
package com.jetbrains.rdserver.debugger.serializer

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.ConsoleInfo
import com.jetbrains.rdserver.debugger.BackendConsoleInfoHost
import kotlinx.coroutines.CoroutineScope

internal suspend fun bindConsoleId(
    projectSession: ClientProjectSession,
    lifetimeScope: CoroutineScope,
    consoleInfo: ConsoleInfo,
): Int {
    val binder = BackendConsoleInfoHost.getInstance(projectSession)
    // The lifetimeScope is passed through unchanged, so bindConsoleView decides how the binding
    // relates to that scope.
    return binder.bindConsoleView(lifetimeScope, consoleInfo)
}
