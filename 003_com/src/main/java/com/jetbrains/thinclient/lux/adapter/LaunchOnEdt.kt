package com.jetbrains.thinclient.lux.adapter

import kotlinx.coroutines.CoroutineScope

// Coroutine body that runs the given block once when started.
internal class LaunchOnEdt(private val runnable: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runnable()
    }
}
