// Stand-in for the rd platform's delayFuture: a future completed after the duration.
package com.jetbrains.rd.platform.util

import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

fun Duration.delayFuture(): CompletableFuture<Unit> =
  CompletableFuture.supplyAsync({ Unit }, CompletableFuture.delayedExecutor(toMillis(), TimeUnit.MILLISECONDS))
