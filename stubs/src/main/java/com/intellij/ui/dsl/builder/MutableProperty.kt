// Stand-in for the Kotlin UI DSL's MutableProperty and its property adapters.
package com.intellij.ui.dsl.builder

import kotlin.reflect.KMutableProperty0

interface MutableProperty<T> {
  fun get(): T

  fun set(value: T)
}

/** The property read as nullable; setting null leaves it unchanged. */
fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> {
  val property = this
  return object : MutableProperty<T?> {
    override fun get(): T? = property.get()
    override fun set(value: T?) {
      if (value != null) property.set(value)
    }
  }
}
