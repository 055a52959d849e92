// Stand-in for the host IDE platform's promise helpers.
package org.jetbrains.concurrency

import java.util.concurrent.CancellationException

fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().also { it.setError(CancellationException()) }

fun <T> rejectedPromise(error: Throwable): Promise<T> = AsyncPromise<T>().also { it.setError(error) }
