/*
 * Small coroutine helpers for this package: a shared logger, and an extension that launches a
 * flow's collection in a given scope using collectLatest, which cancels a still-running action
 * when a newer value arrives.
 */
package com.jetbrains.rdserver.vfs

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal val logger = Logger.getInstance(BackendVirtualFileExtrasSynchronizer::class.java)

/**
 * Returns immediately: collection runs in a coroutine launched in scope and stops when that scope
 * is cancelled.
 */
internal fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit) {
  scope.launch {
    collectLatest(action)
  }
}

// Names the logger of this file; it synchronizes nothing
class BackendVirtualFileExtrasSynchronizer
