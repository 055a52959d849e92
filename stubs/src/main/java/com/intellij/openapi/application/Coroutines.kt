// Stand-in for the host IDE platform's coroutine helpers: the EDT dispatcher, modality context and write-intent action.
package com.intellij.openapi.application

import com.intellij.util.concurrency.EdtExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineDispatcher get() = edt

private val edt = EdtExecutorService.getInstance().asCoroutineDispatcher()

class ModalityStateElement(modality: ModalityState) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)

suspend fun <T> writeIntentReadAction(action: () -> T): T = action()
