// Stand-in for the rd platform's ThreadUtil: only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  /** Waits a little for [thread] to end, then interrupts it and waits again. */
  fun gracefullyJoinThread(thread: Thread) {
    if (thread == Thread.currentThread()) return
    thread.join(500)
    if (thread.isAlive) {
      thread.interrupt()
      thread.join(500)
    }
  }
}
