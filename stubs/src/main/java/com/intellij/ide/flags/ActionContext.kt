// Stand-in for the host IDE platform's action context readiness flag: set once the action context is initialised.
package com.intellij.ide.flags

object ActionContext {
  @Volatile
  private var ready = false

  fun isReady(): Boolean = ready

  fun markReady() {
    ready = true
  }
}
