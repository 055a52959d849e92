// Stand-in for the rd framework's property helpers: map and valueOrDefault.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T, R> Property<T>.map(f: (T) -> R): IPropertyView<R> {
  val source = this
  return object : IPropertyView<R> {
    override val value: R get() = f(source.value)

    override fun advise(lifetime: Lifetime, handler: (R) -> Unit) = source.advise(lifetime) { handler(f(it)) }
  }
}

fun <T : Any> Property<T?>.valueOrDefault(default: T): T = value ?: default


/** Calls [handler] once, with the first non-null value. */
fun <T : Any> Property<T?>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val once = lifetime.createNested()
  advise(once) { value ->
    if (value != null && once.isAlive) {
      once.terminate()
      handler(value)
    }
  }
}
