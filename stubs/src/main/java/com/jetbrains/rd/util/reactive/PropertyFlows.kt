// Stand-in for the rd framework's asFlow: a property as a flow of its current and later values.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T> Property<T>.asFlow(): Flow<T> = callbackFlow {
  val subscription = LifetimeDefinition()
  advise(subscription) { trySend(it) }
  awaitClose { subscription.terminate() }
}
