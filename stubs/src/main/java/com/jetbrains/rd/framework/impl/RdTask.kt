// Stand-in for the rd framework's RdTask: a call's pending result that is set once.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.reactive.Property

class RdTask<T> {
  val result: Property<RdTaskResult<T>?> = Property(null)

  fun set(value: T) {
    if (result.value == null) result.set(RdTaskResult.Success(value))
  }

  fun fault(error: Throwable) {
    if (result.value == null) result.set(RdTaskResult.Fault(error))
  }

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().also { it.set(value) }
  }
}
