// Stand-in for the rd framework's RdCall: a call that the other side answers through the handler it set.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes {
    val handler = handler ?: throw IllegalStateException("No handler set for the call")
    return handler(request)
  }

  @Volatile
  private var taskHandler: ((com.jetbrains.rd.util.lifetime.Lifetime, TReq) -> RdTask<TRes>)? = null

  /** Sets a handler that answers with a task; the schedulers are not used by this stand-in. */
  fun set(
    cancellationScheduler: com.jetbrains.rd.util.reactive.IScheduler?,
    handlerScheduler: com.jetbrains.rd.util.reactive.IScheduler?,
    handler: (com.jetbrains.rd.util.lifetime.Lifetime, TReq) -> RdTask<TRes>,
  ) {
    taskHandler = handler
  }

  /** Starts the call: the task of the handler that is set, or a task that stays pending when none is. */
  fun start(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, request: TReq): RdTask<TRes> {
    taskHandler?.let { return it(lifetime, request) }
    val suspendHandler = handler ?: return RdTask()
    return try {
      RdTask.fromResult(kotlinx.coroutines.runBlocking { suspendHandler(request) })
    }
    catch (e: Throwable) {
      RdTask<TRes>().also { it.fault(e) }
    }
  }

  suspend fun startSuspending(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, request: TReq): TRes {
    if (taskHandler == null) return startSuspending(request)
    val task = start(lifetime, request)
    val result = kotlinx.coroutines.suspendCancellableCoroutine<com.jetbrains.rd.framework.RdTaskResult<TRes>> { continuation ->
      val adviseLifetime = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
      continuation.invokeOnCancellation { adviseLifetime.terminate() }
      task.result.advise(adviseLifetime) { value ->
        if (value != null && continuation.isActive) {
          continuation.resumeWith(Result.success(value))
        }
      }
    }
    return when (result) {
      is com.jetbrains.rd.framework.RdTaskResult.Success -> result.value
      is com.jetbrains.rd.framework.RdTaskResult.Cancelled -> throw java.util.concurrent.CancellationException("Call cancelled")
      is com.jetbrains.rd.framework.RdTaskResult.Fault -> throw result.error
    }
  }

  /** Starts the call and hands its result to [handler] on [scheduler]. */
  fun startAndAdviseOn(
    lifetime: com.jetbrains.rd.util.lifetime.Lifetime,
    scheduler: com.jetbrains.rd.util.reactive.IScheduler,
    request: TReq,
    handler: (com.jetbrains.rd.framework.RdTaskResult<TRes>) -> Unit,
  ) {
    start(lifetime, request).result.advise(lifetime) { value ->
      if (value != null) scheduler.queue { handler(value) }
    }
  }
}
