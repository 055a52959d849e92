// Stand-in for the rd platform's launchAndJoinOnTerminationWithSoftCancellation.
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

/**
 * Launches [block]; when the lifetime ends, waits up to [totalTimeout] for it to finish,
 * then calls [onBeforeHardCancellation] with the job, which is cancelled.
 */
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  totalTimeout: Duration,
  onBeforeHardCancellation: (Job) -> Unit,
  dispatcher: CoroutineDispatcher,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = CoroutineScope(dispatcher + CoroutineName(name)).launch(block = block)
  onTermination {
    val finished = runBlocking { withTimeoutOrNull(totalTimeout) { job.join() } } != null
    if (!finished) {
      onBeforeHardCancellation(job)
      job.cancel()
    }
  }
  return job
}
