// Stand-in for the host IDE platform's JBIterable: a lazy iterable with the few operations this project calls.
package com.intellij.util.containers

open class JBIterable<E>(private val source: Iterable<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = source.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(Sequence { source.iterator() }.drop(count).asIterable())

  fun filter(condition: (E) -> Boolean): JBIterable<E> =
    JBIterable(Sequence { source.iterator() }.filter(condition).asIterable())

  fun find(condition: (E) -> Boolean): E? = source.firstOrNull(condition)

  fun first(): E? = source.firstOrNull()
}
