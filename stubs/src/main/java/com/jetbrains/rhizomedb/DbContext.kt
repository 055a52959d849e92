// Stand-in for rhizomedb's DbContext: the database context bound to the current thread, if any.
package com.jetbrains.rhizomedb

class DbContext<out Q>(val impl: Q) {
  companion object {
    private val bound = ThreadLocal<DbContext<*>?>()

    fun isBound(): Boolean = bound.get() != null

    fun current(): DbContext<*> = bound.get() ?: throw IllegalStateException("No DbContext bound")

    fun <T> withContext(context: DbContext<*>, action: () -> T): T {
      val old = bound.get()
      bound.set(context)
      try {
        return action()
      }
      finally {
        bound.set(old)
      }
    }
  }
}
