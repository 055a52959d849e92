// Stand-in for the rd framework's call helpers: start a call and handle its success.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime

fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  val task = start(Lifetime.Eternal, request)
  task.result.advise(Lifetime.Eternal) { result ->
    if (result is RdTaskResult.Success) onSuccess(result.value)
  }
}
