package com.intellij.platform.kernel.frontend.split

/**
 * Frontend side of the remote API: whether calls carry causality data (they do), and whether the clock wait of call
 * results is skipped.
 */
internal object FrontendRemoteApiProviderService {
  @Volatile
  private var clockWaitSkipped = false

  fun isCausalityEnabled(): Boolean = true

  fun setClockWaitSkipped(skipped: Boolean) {
    clockWaitSkipped = skipped
  }

  fun isClockWaitSkipped(): Boolean = clockWaitSkipped
}
