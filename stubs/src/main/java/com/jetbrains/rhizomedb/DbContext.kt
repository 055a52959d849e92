// Stand-in for rhizomedb's DbContext: the database context bound to the current thread, if any.
package com.jetbrains.rhizomedb

class DbContext<out Q>(impl: Q) {
  companion object {
    private val bound = ThreadLocal<DbContext<*>?>()

    fun isBound(): Boolean = bound.get() != null
  }
}
